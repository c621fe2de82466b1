/*
 * Renders each work type as a toggle-styled label and reports clicks on that label to the
 * adapter's child click listener; the item's isbutton flag picks the look.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.AllWork;

import java.util.List;

public class ChooseWorkAdapter extends BaseQuickAdapter<AllWork.ResultBean, BaseViewHolder> {

    public ChooseWorkAdapter(@LayoutRes int layoutResId, @Nullable List<AllWork.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllWork.ResultBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.addOnClickListener(R.id.tv_name);
        TextView view = helper.getView(R.id.tv_name);
        // Both branches set background and text colour, so a recycled view never keeps the other
        // state's styling; selected items get choosework_down with white text, others choosework
        // with dark grey #333333.
        if (item.isIsbutton()) {
            view.setBackgroundResource(R.drawable.choosework_down);
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundResource(R.drawable.choosework);
            view.setTextColor(Color.parseColor("#333333"));
        }
    }

}
