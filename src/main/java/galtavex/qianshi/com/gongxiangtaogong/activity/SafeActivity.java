/*
 * Shows the account-security screen titled 账号安全, whose single row opens the change-password
 * screen; that row's clicks reach onClick through the view binding.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.xusangbo.basemoudle.base.BaseActivity;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class SafeActivity extends BaseActivity {
    @BindView(R.id.ll_changepassword)
    LinearLayout llChangepassword;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe;
    }

    @Override
    public void initView() {
        title.setText("账号安全");
    }

    @OnClick({R.id.ll_changepassword})
    public void onClick(View view) {
        // The binding routes only the change-password row here, and this id check opens the screen
        // for that row alone.
        if (view.getId() == R.id.ll_changepassword) {  //修改密码
            readyGo(ChangePasswordActivity.class);
        }
    }
}
