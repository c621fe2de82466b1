/*
 * Binds each system message record to a row: title and content go to tv_name and tv_content, and
 * the post time is shown as the string it already is, without formatting.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.Systemm;

import java.util.List;

/**
 * desc: 余额
 */

public class BalanceAdapter extends BaseQuickAdapter<Systemm.ResultBean, BaseViewHolder> {

    public BalanceAdapter(@LayoutRes int layoutResId, @Nullable List<Systemm.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Systemm.ResultBean item) {
        // setText returns the holder, so the first two calls chain.
        helper.setText(R.id.tv_name, item.getMsg_title()).setText(R.id.tv_content, item.getMsg_content());
        helper.setText(R.id.tv_time,item.getPost_time());
    }
}
