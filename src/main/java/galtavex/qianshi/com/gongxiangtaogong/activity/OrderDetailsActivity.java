/*
 * Shows the details of one signed-up work order and its employer. initView binds the views and
 * sets up the call button, then requests the sign info for the stored work number. When the
 * response arrives, the callback fills the order text, the name line and the avatar. The tel field
 * is written only by a successful response, so the call button does nothing until that load
 * finishes.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.SignInfo;

/**
 * 报名详情：MyOrderListActivity 存好的 work_sn 对应的工单和雇主；call 为 "1" 时可拨打雇主电话。
 */
public class OrderDetailsActivity extends BaseActivity {
    private TextView tv_order, tv_name;
    private ImageView iv_head;
    private Button btn_call;
    /**
     * Employer phone number taken from the last successful response. It stays null until then,
     * which is why the click handler checks it before dialing.
     */
    private String tel;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("订单详情");
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        btn_call = (Button) findViewById(R.id.btn_call);
        // Only the exact string "1" shows the button. Null or any other value hides it with GONE,
        // so it also takes no layout space.
        btn_call.setVisibility("1".equals(AppApplication.spImp.getCall()) ? View.VISIBLE : View.GONE);
        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tel != null) {
                    callPhone(tel);
                }
            }
        });
        // The request is keyed by the work number saved in preferences, not by intent extras
        // (getBundleExtras ignores them). The screen therefore shows whichever order number was
        // stored last.
        Api.getDefault().getSignInfo(AppApplication.spImp.getWork_sn())
                .compose(RxSchedulers.<SignInfo>io_main())
                .subscribe(new RxSubscriber<SignInfo>(this, true) {
                    @Override
                    protected void _onNext(SignInfo data) {
                        // A code other than "200", or a missing result, shows the server message
                        // and leaves the views and tel unchanged.
                        if (!data.getCode().equals("200") || data.getResult() == null) {
                            showShortToast(data.getMessage());
                            return;
                        }
                        SignInfo.ResultBean result = data.getResult();
                        // Builds one multi-line block. For example, money_day "300" and total_day
                        // "5" give the lines "日薪：300元" and "工期：5天". A null field prints as "null"
                        // through string concatenation.
                        tv_order.setText(result.getOrder_title() + "\n订单号：" + result.getOrder_sn() + "\n工种：" + result.getWork_type()
                                + "\n日薪：" + result.getMoney_day() + "元\n开工时间：" + result.getStart_time()
                                + "\n工期：" + result.getTotal_day() + "天\n地址：" + result.getAddress());
                        tv_name.setText(result.getName() + "  " + result.getTel());
                        tel = result.getTel();
                        // If the head URL fails to load, Glide shows the me_head drawable instead.
                        Glide.with(OrderDetailsActivity.this).load(result.getHead()).error(R.drawable.me_head).into(iv_head);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Request failures only show a toast, so the views stay empty and tel
                        // stays null.
                        showShortToast(message);
                    }
                });
    }
}
