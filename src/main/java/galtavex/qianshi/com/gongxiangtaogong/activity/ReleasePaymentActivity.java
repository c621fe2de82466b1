/*
 * Payment screen shown after an order is placed. It receives the order number, amount, name, time
 * and address through the launch extras, displays them, and lets the user pay by WeChat or Alipay.
 * Either choice first asks the server for payment parameters keyed by order_sn. The WeChat branch
 * passes those parameters to the WeChat SDK. The Alipay branch runs PayTask on a new thread and
 * posts the result to mHandler, and a success status opens WorkListActivity and closes this
 * screen. An "index" event from the RxManager also closes it.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.PayResult;
import galtavex.qianshi.com.gongxiangtaogong.bean.WeiXinBean;
import galtavex.qianshi.com.gongxiangtaogong.bean.ZhiFu;

import java.util.Map;

import rx.functions.Action1;

/**
 * 发布订单后去支付
 */
public class ReleasePaymentActivity extends BaseActivity {

    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_dizhi)
    TextView tv_dizhi;
    /**
     * Filled from the launch extras in getBundleExtras; a missing key leaves its field null.
     */
    private String order_sn;
    private String money;
    private String name;
    private String time;
    private String dizhi;

    @Override
    protected void getBundleExtras(Bundle extras) {
        order_sn = extras.getString("order_sn");
        money = extras.getString("money");
        name = extras.getString("name");
        time = extras.getString("time");
        dizhi = extras.getString("dizhi");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_payment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Another screen posting the "index" event closes this one; the Integer payload is
        // ignored.
        mRxManager.on("index", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                finish();
            }
        });
        tv_money.setText("共计：" + money);
        // Concatenating with "" turns a null extra into the literal text "null" on screen.
        tv_name.setText(""+name);
        tv_time.setText(""+time);
        tv_dizhi.setText(""+dizhi);
    }
    /**
     * The what value of the message sent from the Alipay thread; handleMessage acts on no other
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @OnClick({R.id.ll_weixin, R.id.ll_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin:
                // Asks the server for this order's WeChat prepay fields; failures only show the
                // error text as a toast.
                Api.getDefault().getWeixinData(order_sn).compose(RxSchedulers.<WeiXinBean>io_main())
                        .subscribe(new RxSubscriber<WeiXinBean>(ReleasePaymentActivity.this, false) {
                            @Override
                            protected void _onNext(WeiXinBean weiXinBean) {
                                String APP_ID = "YOUR_WECHAT_APP_ID";
                                // The app id is registered with the WeChat SDK before any request
                                // is sent through this api instance.
                                IWXAPI api = WXAPIFactory.createWXAPI(ReleasePaymentActivity.this, APP_ID, false);
                                api.registerApp(APP_ID);

                                // Every PayReq field is copied from the server's result. sendReq
                                // only hands the request to WeChat, and no outcome comes back to
                                // this activity in this code.
                                PayReq request = new PayReq();
                                request.appId = weiXinBean.getResult().getAppid();
                                request.partnerId = weiXinBean.getResult().getPartnerid();
                                request.prepayId = weiXinBean.getResult().getPrepayid();
                                request.nonceStr = weiXinBean.getResult().getNoncestr();
                                request.timeStamp = weiXinBean.getResult().getTimestamp();
                                request.packageValue = weiXinBean.getResult().getPackageX();
                                request.sign = weiXinBean.getResult().getSign();
                                api.sendReq(request);
                            }

                            @Override
                            protected void _onError(String message) {
                                showShortToast(message);
                            }
                        });
                break;
            case R.id.ll_alipay:
                // Asks the server for the Alipay order string for this order_sn; failures only
                // show a toast.
                Api.getDefault().getAlipayData(order_sn).compose(RxSchedulers.<ZhiFu>io_main())
                        .subscribe(new RxSubscriber<ZhiFu>(ReleasePaymentActivity.this, false) {
                            @Override
                            protected void _onNext(ZhiFu zhiFu) {
                                final String orderInfo = zhiFu.getResult();   // 订单信息

                                // payV2 returns its result map when the Alipay flow ends; wrapping
                                // the map in a Message moves result handling onto mHandler's
                                // thread.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ReleasePaymentActivity.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);//支付宝字符串结果
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();//支付宝支付
                            }

                            @Override
                            protected void _onError(String message) {
                                showShortToast(message);
                            }
                        });
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        readyGo(WorkListActivity.class);
                        finish();
                    } else {
                        // Any status other than the success value shows this same toast and leaves
                        // the screen open, so the user can choose a payment method again.
                        showShortToast("用户支付失败");
                    }
                    break;
                }
            }
        }
    };

}
