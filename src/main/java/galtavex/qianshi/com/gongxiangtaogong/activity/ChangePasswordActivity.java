/*
 * Password change form: it checks the three fields locally, sends the old and new password with
 * the user id, and closes when the server answers "200".
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.EditPwd;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;

/**
 * 修改密码：原密码和两次一致的新密码。
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_oldpwd, et_newpwd, et_newpwd2;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("修改密码");
        et_oldpwd = (EditText) findViewById(R.id.et_oldpwd);
        et_newpwd = (EditText) findViewById(R.id.et_newpwd);
        et_newpwd2 = (EditText) findViewById(R.id.et_newpwd2);
        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed, so leading and trailing spaces never become part of a password.
        String oldPwd = et_oldpwd.getText().toString().trim();
        String newPwd = et_newpwd.getText().toString().trim();
        if (StringUtils.isEmpty(oldPwd) || StringUtils.isEmpty(newPwd)) {
            showShortToast("请输入密码");
            return;
        }
        // The confirmation is trimmed too, so "abc " and "abc" count as the same, while an empty
        // confirmation fails here.
        if (!newPwd.equals(et_newpwd2.getText().toString().trim())) {
            showShortToast("两次输入的新密码不一致");
            return;
        }
        Api.getDefault().getEditPwd(AppApplication.spImp.getUser_id(), oldPwd, newPwd)
                .compose(RxSchedulers.<EditPwd>io_main())
                .subscribe(new RxSubscriber<EditPwd>(this, true) {
                    @Override
                    protected void _onNext(EditPwd data) {
                        // The server's message is shown for success and failure alike. Only "200"
                        // closes the screen; any other code leaves the fields as typed.
                        showShortToast(data.getMessage());
                        if (data.getCode().equals("200")) {
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }
}
