/*
 * Binds each entry to a row with a Glide-loaded avatar, the name and the post time, and registers
 * btn_sure and btn_cancel as child-click targets. The hosting screen receives each button's taps
 * together with the row position.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.YaoQing;
import galtavex.qianshi.com.gongxiangtaogong.utils.RoundImageView;

import java.util.List;

public class YaoQingAdapter extends BaseQuickAdapter<YaoQing.ResultBean, BaseViewHolder> {

    public YaoQingAdapter(@LayoutRes int layoutResId, @Nullable List<YaoQing.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YaoQing.ResultBean item) {
        RoundImageView iv_head = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getHead()).into(iv_head);
        helper.setText(R.id.tv_name,item.getName());
        // Unlike the sign-up rows, the post time here is displayed as received, with no formatting
        // applied.
        helper.setText(R.id.tv_time, item.getPost_time());
        helper.addOnClickListener(R.id.btn_sure);
        helper.addOnClickListener(R.id.btn_cancel);
    }
}
