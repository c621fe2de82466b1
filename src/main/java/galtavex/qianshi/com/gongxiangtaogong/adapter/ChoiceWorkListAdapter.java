/*
 * Binds order entries to rows, loading the head image with Glide and showing the order title with
 * the order number beneath it.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.OrderList;

import java.util.List;

/**
 * Desc:    选择工种 页面 数据
 */

public class ChoiceWorkListAdapter extends BaseQuickAdapter<OrderList.OrdersBean, BaseViewHolder> {
    public ChoiceWorkListAdapter(@LayoutRes int layoutResId, @Nullable List<OrderList.OrdersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList.OrdersBean item) {

        ImageView iv_head = helper.getView(R.id.iv_head);
        // Glide loads the image asynchronously into iv_head each time a row is bound, so a
        // recycled row gets a request for the new item's image.
        Glide.with(mContext).load(item.getHead()).into(iv_head);

        helper.setText(R.id.tv_name, item.getOrder_title());

        helper.setText(R.id.tv_name2, item.getOrder_sn());

    }
}
