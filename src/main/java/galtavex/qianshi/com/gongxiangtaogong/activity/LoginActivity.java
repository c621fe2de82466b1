/*
 * Drives a login screen with two tabbed panels: one signs in with phone and password, the other
 * registers with phone, SMS code and password, and two buttons sign in through QQ or WeChat using
 * ShareSDK. Each path posts to the Api service and, on a response code of 200, copies the returned
 * user fields into AppApplication.spImp and shared preferences. It then hands the user id to
 * mHandler so JPush receives it as an alias. Registration needs verify_id, which is set only after
 * a successful SMS request, and that success also starts a 120-second countdown on the code
 * button.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.PreferencesUtils;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.MainActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Login;
import galtavex.qianshi.com.gongxiangtaogong.bean.Register;
import galtavex.qianshi.com.gongxiangtaogong.bean.SmsResult;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.et_phone2)
    EditText et_phone2;
    @BindView(R.id.et_yanzhengma)
    EditText et_yanzhengma;
    @BindView(R.id.et_password2)
    EditText et_password2;
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.bt_qq)
    ImageButton bt_qq;
    @BindView(R.id.bt_weixin)
    ImageButton bt_weixin;
    @BindView(R.id.bt_phoneDentify)
    Button bt_phoneDentify;
    @BindView(R.id.tv_retrievepassword)
    TextView tv_retrievepassword;
    @BindView(R.id.tv_web)
    TextView tv_web;
    /**
     * Id returned by a successful SMS code request; getRegister stops while it is null or empty,
     * and a later successful SMS request overwrites it.
     */
    private String verify_id;


    /**
     * Message code that mHandler reads as "set the JPush alias to msg.obj"; mAliasCallback reuses
     * the same code for retries.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Created as a field without an explicit Looper, so it runs on the thread that builds the
     * activity. It handles both the first alias attempt after login or registration and the
     * delayed retries; any other message code is ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // 调用 Handler 来异步设置别名
                    JPushInterface.setAlias(LoginActivity.this, String.valueOf(msg.obj), mAliasCallback);
                    break;
            }
        }
    };

    /**
     * 推送的别名回调
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        // Code 0 closes this activity, and code 6002 queues the same alias again through mHandler.
        // That retry repeats for as long as 6002 keeps coming back, and any other code is dropped
        // without a retry or a message.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    // The QQ and WeChat paths never call finish themselves, so for them this is
                    // what closes the login screen once the alias is accepted.
                    finish();
                    break;
                case 6002:
                    // 1000 * 2 is a 2000 ms delay; obtainMessage carries the alias string as
                    // msg.obj, so String.valueOf in handleMessage returns it unchanged.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 2);
                    break;
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Storage, phone state and location permissions are requested together when the view is
        // set up. RxPermissions emits a single Boolean that is true only when all five are
        // granted, so one denial is enough to show the toast. Nothing else waits on this result.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    showShortToast("您没有授权该权限，请在设置中打开授权");
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * One ButterKnife handler serves all nine listed views and dispatches on the view id; an id
     * listed here with no matching case does nothing.
     */
    @OnClick({R.id.tv_password, R.id.tv_login, R.id.bt_register, R.id.bt_login, R.id.bt_weixin, R.id.bt_qq, R.id.bt_phoneDentify, R.id.tv_retrievepassword, R.id.tv_web})
    public void onClick(View view) {
        switch (view.getId()) {
            // The two tab labels swap which panel is visible and which label is black and which
            // grey, so exactly one of ll_login and ll_password shows at a time.
            case R.id.tv_login:
                ll_login.setVisibility(View.VISIBLE);
                ll_password.setVisibility(View.GONE);
                tvLogin.setTextColor(Color.BLACK);
                tvPassword.setTextColor(Color.parseColor("#b3b1b1"));
                break;
            case R.id.tv_password:
                ll_login.setVisibility(View.GONE);
                ll_password.setVisibility(View.VISIBLE);
                tvPassword.setTextColor(Color.BLACK);
                tvLogin.setTextColor(Color.parseColor("#b3b1b1"));
                break;
            // Phone is checked before password, so with both empty only the phone toast appears;
            // getLogin runs only when both fields are non-empty.
            case R.id.bt_login:
                //判断是否为空
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    showShortToast("账号为空,请重新输入");
                } else if (StringUtils.isEmpty(etPassword.getText().toString())) {
                    showShortToast("密码为空,请重新输入");
                } else {
                    getLogin();
                }
                break;
            // Checks run in the order phone, password, code and stop at the first empty field;
            // getRegister then adds its own verify_id check.
            case R.id.bt_register:
                //判断是否为空
                if (StringUtils.isEmpty(et_phone2.getText().toString())) {
                    showShortToast("账号为空,请重新输入");
                } else if (StringUtils.isEmpty(et_password2.getText().toString())) {
                    showShortToast("密码为空,请重新输入");
                } else if (StringUtils.isEmpty(et_yanzhengma.getText().toString())) {
                    showShortToast("验证码为空,请重新输入");
                } else {
                    getRegister();
                }
                break;
            case R.id.bt_phoneDentify:
                // The number comes from et_phone2, the registration panel's phone field, which is
                // also the number getRegister submits.
                if (TextUtils.isEmpty(et_phone2.getText().toString())) {
                    showShortToast("请输入手机号");
                } else {
                    Api.getDefault().postPhoneiDentify(et_phone2.getText().toString())
                            .compose(RxSchedulers.<SmsResult>io_main())
                            .subscribe(new RxSubscriber<SmsResult>(this, false) {
                                @Override
                                protected void _onNext(SmsResult smsResult) {
                                    // The code is compared as the string "200"; only then is
                                    // verify_id stored and the countdown started, while the server
                                    // message is shown whatever the code.
                                    if (smsResult.getCode().equals("200")) {
                                        LoginActivity.this.verify_id = smsResult.getId();
                                        initCode();
                                    }
                                    showShortToast(smsResult.getMessage());
                                }

                                @Override
                                protected void _onError(String message) {
                                    showShortToast(message);
                                }
                            });
                }
                break;
            case R.id.tv_retrievepassword:
                // Opens password recovery without finishing this screen.
                readyGo(RetrievePasswordActivicy.class);
                break;
            case R.id.bt_qq:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.SSOSetting(false);
                qq.removeAccount(true); //移除授权状态和本地缓存，下次授权会重新授权
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The profile read and the request are moved onto the UI thread before
                        // ThreeLogin runs, so its subscription and toasts start there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String headUrl = platform.getDb().getUserIcon();//获取用户头像
                                String openId = platform.getDb().getUserId();//获取用户id
                                String userName = platform.getDb().getUserName();//获取用户名字
                                // "qq" is the login_type value ThreeLogin passes to the server for
                                // QQ sign-in.
                                ThreeLogin("qq", openId, userName, headUrl);
                            }
                        });
                    }

                    // A failed or cancelled QQ authorization shows nothing and sends no request.
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                // showUser(null) starts authorization and fetches the signed-in user's own
                // profile; the result arrives in the listener set just above, which has to be
                // registered before this call.
                qq.showUser(null);
                break;
            case R.id.bt_weixin:
                Platform wechart = ShareSDK.getPlatform(Wechat.NAME);
                wechart.SSOSetting(false);
                wechart.removeAccount(true); //移除授权状态和本地缓存，下次授权会重新授权
                wechart.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String headUrl = platform.getDb().getUserIcon();//获取用户头像
                                String openId = platform.getDb().getUserId();//获取用户id
                                String userName = platform.getDb().getUserName();//获取用户名字
                                // Same flow as the QQ button, differing only in the platform and
                                // the "wx" login_type.
                                ThreeLogin("wx", openId, userName, headUrl);
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        // A cancelled WeChat authorization only writes a log line; no request is
                        // sent.
                        Log.e("tag", "222");
                    }
                });
                wechart.showUser(null);// 授权并获取用户信息
                break;
            case R.id.tv_web:
                // WebActivity receives the page title and address through the bundle keys "title"
                // and "url".
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "http://app.example/index.php/Home/User/agreement?id=1");
                readyGo(WebActivity.class, bundle);
                break;
        }
    }

    /**
     * 验证码倒计时
     */
    private void initCode() {
        // interval(0, 1, SECONDS) emits 0, 1, 2 and so on, starting immediately; take(121) keeps 0
        // through 120. The button therefore counts down for about two minutes before the stream
        // completes.
        mRxManager.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(121)//设置总共发送的次数
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // Turns the tick index into seconds left: the first tick, aLong=0, shows
                        // 120, and the 121st tick, aLong=120, shows 0, after which take ends the
                        // stream.
                        return 120 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //在还没有发射数据即刚开始订阅的时候回调
                        bt_phoneDentify.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Runs after the 0s tick and restores the button's enabled state and its
                        // original label.
                        bt_phoneDentify.setEnabled(true);
                        bt_phoneDentify.setText("获取手机验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        bt_phoneDentify.setText("重新发送" + aLong + "s");
                    }
                }));
    }

    /**
     * 注册
     */
    private void getRegister() {
        // verify_id is set only by a successful SMS request, so registering without one stops here
        // before any network call.
        if (TextUtils.isEmpty(verify_id)) {
            showShortToast("请获取验证码");
            return;
        }
        // Sends phone, typed code, verify_id and password in that order, which has to match the
        // parameter order of the Api method.
        Api.getDefault().getRegister(et_phone2.getText().toString(), et_yanzhengma.getText().toString(), verify_id, et_password2.getText().toString())
                .compose(RxSchedulers.<Register>io_main())
                .subscribe(new RxSubscriber<Register>(this, true) {

                    @Override
                    protected void _onNext(Register register) {

                        if (Integer.parseInt(register.getCode()) == 200) {
                            showShortToast(register.getMessage());
                            // On 200, the new user_id goes to AppApplication.spImp and to
                            // preferences, then to mHandler for the alias, and registration always
                            // continues to ChooseActivity.
                            AppApplication.spImp.setUser_id(register.getUser_id());
                            PreferencesUtils.putString(LoginActivity.this, "user_id", register.getUser_id());
                            // The alias is read back from spImp, so it depends on setUser_id
                            // having run on the line above.
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, AppApplication.spImp.getUser_id()));
                            readyGo(ChooseActivity.class);
                            finish();
                        }else{
                            showShortToast(register.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                        showShortToast(message);
                    }
                });
    }

    /**
     * 登录
     */
    private void getLogin() {
        Api.getDefault().getLogin(etPhone.getText().toString(), etPassword.getText().toString())
                .compose(RxSchedulers.<Login>io_main())
                .subscribe(new RxSubscriber<Login>(this, true) {
                    @Override
                    protected void _onNext(Login login) {
                        // On 200, id, user type, province, card image, status and city are stored
                        // in spImp, but only id, type, province and status go to preferences.
                        if (Integer.parseInt(login.getCode()) == 200) {
                            showShortToast(login.getMessage());
                            AppApplication.spImp.setUser_id(login.getUser_info().getId().toString());
                            AppApplication.spImp.setUser_type(login.getUser_info().getUser_type().toString());
                            AppApplication.spImp.setProvince(login.getUser_info().getProvince().toString());
                            AppApplication.spImp.setCard_img(login.getUser_info().getCard_img().toString());
                            AppApplication.spImp.setStatus(login.getUser_info().getStatus().toString());
                            AppApplication.spImp.setDizhi(login.getUser_info().getCity());

                            PreferencesUtils.putString(LoginActivity.this, "user_id", login.getUser_info().getId().toString());
                            PreferencesUtils.putString(LoginActivity.this, "user_type", login.getUser_info().getUser_type().toString());
                            PreferencesUtils.putString(LoginActivity.this, "user_provice", login.getUser_info().getProvince().toString());
                            PreferencesUtils.putString(LoginActivity.this, "user_status", login.getUser_info().getStatus().toString());
                            // As in registration, the alias is read back from spImp after
                            // setUser_id has stored it.
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, AppApplication.spImp.getUser_id()));
                            // Routing picks the first missing profile step: no user type goes to
                            // ChooseActivity, then no province to AddPlaceOnceActivity, then no
                            // card image to PersonActivity. A complete profile goes to
                            // MainActivity when user_type is "2" and to MainStaffActivity for any
                            // other value. Example: type "2", province set and card image empty
                            // leads to PersonActivity.
                            if (StringUtils.isEmpty(login.getUser_info().getUser_type())) {
                                readyGo(ChooseActivity.class);
                                finish();
                            } else if (StringUtils.isEmpty(login.getUser_info().getProvince())) {
                                readyGo(AddPlaceOnceActivity.class);
                                finish();
                            } else if (StringUtils.isEmpty(login.getUser_info().getCard_img())) {
                                readyGo(PersonActivity.class);
                                finish();
                            } else {
                                if (login.getUser_info().getUser_type().toString().equals("2")) {
                                    readyGo(MainActivity.class);
                                    finish();
                                } else {
                                    readyGo(MainStaffActivity.class);
                                    finish();
                                }

                            }
                        } else {
                            showShortToast(login.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * 三方登录
     */
    private void ThreeLogin(String login_type, String openid, String nickname, String icon) {
        // Unlike getLogin, this path stores no card image or city and has no card image check. It
        // also never calls finish, leaving mAliasCallback to close this screen on code 0.
        Api.getDefault().postThreeLogin(openid, login_type, nickname, icon)//login_type 参数为qq(QQ登录),wx(微信登录)
                .compose(RxSchedulers.<Login>io_main())
                .subscribe(new RxSubscriber<Login>(this, true) {
                    @Override
                    protected void _onNext(Login login) {
                        if (Integer.parseInt(login.getCode()) == 200) {
                            showShortToast(login.getMessage());
                            AppApplication.spImp.setUser_id(login.getUser_info().getId().toString());
                            AppApplication.spImp.setUser_type(login.getUser_info().getUser_type().toString());
                            AppApplication.spImp.setProvince(login.getUser_info().getProvince().toString());
                            AppApplication.spImp.setStatus(login.getUser_info().getStatus().toString());
                            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, AppApplication.spImp.getUser_id()));
                            PreferencesUtils.putString(LoginActivity.this, "user_id", login.getUser_info().getId().toString());
                            PreferencesUtils.putString(LoginActivity.this, "user_type", login.getUser_info().getUser_type().toString());
                            PreferencesUtils.putString(LoginActivity.this, "user_provice", login.getUser_info().getProvince().toString());
                            PreferencesUtils.putString(LoginActivity.this, "user_status", login.getUser_info().getStatus().toString());
                            // Same order as getLogin minus the card image step: no user type goes
                            // to ChooseActivity, then no province to AddPlaceOnceActivity.
                            if (StringUtils.isEmpty(login.getUser_info().getUser_type())) {
                                readyGo(ChooseActivity.class);

                            } else if (StringUtils.isEmpty(login.getUser_info().getProvince())) {
                                readyGo(AddPlaceOnceActivity.class);

                            } else {
                                // user_type "2" selects MainActivity from the activitycompany
                                // package, and any other non-empty type selects MainStaffActivity.
                                if (login.getUser_info().getUser_type().toString().equals("2")) {
                                    readyGo(MainActivity.class);

                                } else {
                                    readyGo(MainStaffActivity.class);

                                }

                            }
                        } else {
                            showShortToast(login.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                        showShortToast(message);
                    }
                });
    }
}
