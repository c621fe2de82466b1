/*
 * Binds Doing.ResultBean items to rows whose convert sets nothing, so every row shows its inflated
 * layout unchanged and the items decide only how many rows there are.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import galtavex.qianshi.com.gongxiangtaogong.bean.Doing;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Doing.ResultBean, BaseViewHolder> {
    public MessageAdapter(@LayoutRes int layoutResId, @Nullable List<Doing.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Doing.ResultBean item) {
    }
}
