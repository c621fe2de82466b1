/*
 * Fills one row per MyOrderList.ResultBean with an avatar, order title, start time and location,
 * and turns work_status into the text of a status button. Each bind first hides the call button
 * and gives the status button a black-on-btn_message style. Later stages show the call button, and
 * only an unreviewed stage "3" order gets the highlighted style.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyOrderList;
import galtavex.qianshi.com.gongxiangtaogong.utils.RoundImageView;

import java.util.List;

/**
 * 我的订单
 */

public class MyOrderListAdapter extends BaseQuickAdapter<MyOrderList.ResultBean, BaseViewHolder> {

    public MyOrderListAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderList.ResultBean> data, String tag) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderList.ResultBean item) {
        Button btn_call=helper.getView(R.id.btn_call);
        RoundImageView iv_head=helper.getView(R.id.iv_head);

        Glide.with(mContext).load(item.getHead()).into(iv_head);

        helper.setText(R.id.tv_name,item.getOrder_title());
        helper.setText(R.id.tv_time,item.getStart_time());
        helper.setText(R.id.tv_add,item.getArea()+item.getAddress());


        String work_status = item.getWork_status();
        // These defaults are written on every bind, so a recycled row does not keep the previous
        // order's call button or highlight.
        btn_call.setVisibility(View.GONE);
        helper.setBackgroundRes(R.id.bt_login,R.drawable.btn_message);
        helper.setTextColor(R.id.bt_login,0xff000000);


        // "0" sets only the text, and "1" and "2" also show the call button. Any other status
        // leaves the button text from the row's previous bind, and the status must be non-null for
        // a string switch.
        switch (work_status){
            case "0":
                helper.setText(R.id.bt_login,"待确认");

                break;
            case "1":
                helper.setText(R.id.bt_login,"待完工");
                btn_call.setVisibility(View.VISIBLE);

                break;
            case "2":
                helper.setText(R.id.bt_login,"待验收");
                btn_call.setVisibility(View.VISIBLE);

                break;
            case "3":
                btn_call.setVisibility(View.VISIBLE);
                // is_comment is compared as text and must be non-null. "0" gives the review prompt
                // with choosework_down and white text; anything else keeps the default black
                // style.
                if (item.getIs_comment().equals("0")){
                    helper.setText(R.id.bt_login,"去评价");
                    helper.setBackgroundRes(R.id.bt_login,R.drawable.choosework_down);
                    helper.setTextColor(R.id.bt_login,0xffffffff);

                }else {
                    helper.setText(R.id.bt_login,"已评价");
                }
                break;
        }

        // The host separates call taps from status-button taps by view id.
        helper.addOnClickListener(R.id.btn_call);
        helper.addOnClickListener(R.id.bt_login);

    }
}
