/*
 * Adapter over Doing.ResultBean entries that inflates the given layout for each row but binds no
 * data and registers no child clicks, so every row shows the layout exactly as inflated.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import galtavex.qianshi.com.gongxiangtaogong.bean.Doing;

import java.util.List;

public class WorkMessageAdapter extends BaseQuickAdapter<Doing.ResultBean,BaseViewHolder> {
    public WorkMessageAdapter(@LayoutRes int layoutResId, @Nullable List<Doing.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Doing.ResultBean item) {
    }
}
