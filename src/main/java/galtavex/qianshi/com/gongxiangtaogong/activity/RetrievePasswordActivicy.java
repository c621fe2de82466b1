/*
 * Password-reset screen: the user enters a phone number, requests an SMS code, then submits the
 * code with a new password. A successful code request stores the returned verify_id and starts a
 * 120-second countdown that disables the code button. On submit, the screen checks that phone, new
 * password and code are non-empty, then sends all four values and closes itself when the server
 * returns 200. This activity is the click listener for both buttons, registered in initView.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Findpwd;
import galtavex.qianshi.com.gongxiangtaogong.bean.SmsResult;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 找回密码
 */
public class RetrievePasswordActivicy extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_newpsw)
    EditText et_newpsw;
    @BindView(R.id.et_yanzhengma)
    EditText et_yanzhengma;
    @BindView(R.id.tv_huoquyanzhengma)
    TextView tv_huoquyanzhengma;
    @BindView(R.id.btn_yes)
    Button btn_yes;
    /**
     * Id returned by the last successful SMS request and sent with the code in getfindPwd; it
     * stays null until a request succeeds.
     */
    private String verify_id;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("找回密码");
        tv_huoquyanzhengma.setOnClickListener(this);
        btn_yes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_huoquyanzhengma:
                // Only emptiness is checked here; the number's format is left to the server.
                if (TextUtils.isEmpty(et_phone.getText().toString())){
                    showShortToast("请输入手机号");
                    return;
                }
                Api.getDefault().postPhoneiDentify(et_phone.getText().toString()).compose(RxSchedulers.<SmsResult>io_main())
                        .subscribe(new RxSubscriber<SmsResult>(RetrievePasswordActivicy.this, false) {
                            @Override
                            protected void _onNext(SmsResult smsResult) {
                                // Only code "200" stores the id and starts the countdown; the
                                // server's message is toasted in both cases.
                                if (smsResult.getCode().equals("200")){
                                    verify_id = smsResult.getId();
                                    initCode();
                                }
                                showShortToast(smsResult.getMessage());
                            }
                            @Override
                            protected void _onError(String message) {
                                showShortToast(message);
                            }
                        });

                break;
            case R.id.btn_yes:
                // Fields are checked in the order phone, new password, code, and only the first
                // empty one is reported.
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    showShortToast("手机号为空,请重新输入");
                } else if (StringUtils.isEmpty(et_newpsw.getText().toString())) {
                    showShortToast("新密码为空,请重新输入");
                } else if (StringUtils.isEmpty(et_yanzhengma.getText().toString())) {
                    showShortToast("验证码为空,请重新输入");
                } else {
                    getfindPwd();
                }
                break;
        }
    }
    private void initCode() {
        // Emits 0..120 once a second, mapped to 120..0, so the label counts 120s down to 0s and
        // completion comes about two minutes after the tap; it stops when the screen closes.
        mRxManager.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(120 + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 120 - aLong;
                    }
                })

                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Disables the button as soon as the countdown subscribes, so a second
                        // code request cannot start while the timer runs.
                        tv_huoquyanzhengma.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Runs after the final value 0 has been shown; it re-enables the button
                        // and restores its original label.
                        tv_huoquyanzhengma.setEnabled(true);
                        tv_huoquyanzhengma.setText("获取手机验证码");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; nothing here re-enables the button.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tv_huoquyanzhengma.setText("重新发送" + aLong + "s");
                    }
                }));

    }

    //找回密码
    private void getfindPwd() {
        // Sends phone, code, verify_id and new password in that order; the submission is rejected
        // earlier if any typed field is empty.
        Api.getDefault().getfindPwd(et_phone.getText().toString(),et_yanzhengma.getText().toString(),verify_id,et_newpsw.getText().toString()).compose(RxSchedulers.<Findpwd>io_main())
                .subscribe(new RxSubscriber<Findpwd>(RetrievePasswordActivicy.this, true) {
                    @Override
                    protected void _onNext(Findpwd findpwd) {
                        // The code string is parsed as an int, so a non-numeric value throws
                        // NumberFormatException here. 200 closes the screen; whether it closes or
                        // not, the server's message is toasted next.
                        if (Integer.parseInt(findpwd.getCode()) == 200){
                            finish();
                        }
                        showShortToast(findpwd.getMessage());
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }
}
