/*
 * Binds each money detail record to a list row, showing its type name, its posting time formatted
 * through TimeUtil.dateFormat, and its amount.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xusangbo.basemoudle.utils.TimeUtil;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.Money;

import java.util.List;

/**
 * Desc: 全部的明细
 */
public class AllAdaper extends BaseQuickAdapter<Money.ResultBean, BaseViewHolder> {
    public AllAdaper(@LayoutRes int layoutResId, @Nullable List<Money.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Money.ResultBean item) {
        helper.setText(R.id.tv_name, item.getType_name());
        // The raw long post_time is formatted as-is; no unit conversion happens here, so it must
        // match what TimeUtil.formatData expects.
        long post_time = item.getPost_time();
        helper.setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormat, post_time));
        helper.setText(R.id.tv_useMoney, item.getMoney());
    }
}
