/*
 * Binds each order entry to a row showing its post time and a combined location, and exposes the
 * bt_login button as a child-click target for the hosting screen.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyOrderList;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<MyOrderList.ResultBean, BaseViewHolder> {

    public OrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderList.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderList.ResultBean item) {
        helper.setText(R.id.tv_time,item.getPost_time());
        // Area and address are concatenated with no separator, so an area "X District" and an
        // address "Road 5" show as "X DistrictRoad 5".
        helper.setText(R.id.tv_add,item.getArea()+item.getAddress());
        helper.addOnClickListener(R.id.bt_login);
    }
}
