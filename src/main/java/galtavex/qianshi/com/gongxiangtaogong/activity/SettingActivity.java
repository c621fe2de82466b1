/*
 * Settings screen with about, logout, clear-cache and a push-message switch. The switch's state
 * lives in the preference key "settingMessage" (1 on, 0 off). Toggling it stops or resumes JPush,
 * reports the new state to the server, and keeps it only if the server answers code "200";
 * otherwise the switch is flipped back. Logout clears every preference and hands over to the login
 * screen.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.suke.widget.SwitchButton;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxManager;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.PreferencesUtils;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.utils.DialogUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener{
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.sw_startwork)
    SwitchButton sw_startwork;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.clear_all)
    LinearLayout clear_all;
    private int is_msg=1 ;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        title.setText("个人信息");
        ll_about.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        clear_all.setOnClickListener(this);
        // A missing key gives -1, which, like 1, leaves the switch as the layout sets it; only a
        // stored 0 turns it off.
        is_msg = PreferencesUtils.getInt(this,"settingMessage", -1);
        if(is_msg==0){
            sw_startwork.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so restoring the saved state
        // sends no request.
        sw_startwork.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_about:
                readyGo(AboutActivity.class);
                break;
            case R.id.bt_login:
                // Posts the event "login" with value 2 to RxManager subscribers, then clears all
                // preferences, which also drops user_id and settingMessage, before opening login
                // and closing this screen.
                new RxManager().post("login",2);
                PreferencesUtils.clearAll(this);
                readyGo(LoginActivity.class);
                finish();
                break;
            case R.id.clear_all:
                // The positive button only shows the success toast; the negative one closes
                // without any action.
                DialogUtil.showConfirm(this, "是否清除缓存?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                          showShortToast("清除成功");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        int msgState;
        if (isChecked) {
            JPushInterface.resumePush(SettingActivity.this);
            msgState=1;
        } else {
            JPushInterface.stopPush(SettingActivity.this);
            msgState=0;
        }
        // Copied into a final local so the response callbacks can store it.
        final int newMsgState = msgState;

        // JPush is switched before the request is sent; the server's reply decides only the saved
        // preference and the switch position.
        Api.getDefault().getMessageData(AppApplication.spImp.getUser_id(),String.valueOf(newMsgState))
                .compose(RxSchedulers.<UserType>io_main())
                .subscribe(new RxSubscriber<UserType>(this,false) {
                    @Override
                    protected void _onNext(UserType userType) {
                        showShortToast(userType.getMessage());
                        if(userType.getCode().equals("200")){
                            PreferencesUtils.putInt(SettingActivity.this,"settingMessage",newMsgState);
                        }else {
                            sw_startwork.toggle(true,false);//请求失败，开关切回原状态
                        }
                    }

                    @Override
                    protected void _onError(String mes) {
                        // On the error callback nothing is saved and the switch keeps its new
                        // position.
                        showShortToast(mes);
                    }
                });
    }
}
