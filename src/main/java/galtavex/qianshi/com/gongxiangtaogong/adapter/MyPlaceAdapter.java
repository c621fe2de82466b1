/*
 * Fills each saved-place row: tv_name gets the entry's address and tv_place its address name, and
 * the ll_edit area is made clickable.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.Place;

import java.util.List;

public class MyPlaceAdapter extends BaseQuickAdapter<Place.ResultBean, BaseViewHolder> {

    public MyPlaceAdapter(@LayoutRes int layoutResId, @Nullable List<Place.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Place.ResultBean item) {
        helper.setText(R.id.tv_name,item.getAddress())
                .setText(R.id.tv_place, item.getAddress_name());
        // Taps on ll_edit reach the adapter's item-child click listener with the row position,
        // separate from a click on the whole row.
        helper.addOnClickListener(R.id.ll_edit);
    }
}
