/*
 * Lets the user pick a role, job seeker or recruiter, and reports the choice to the server. Each
 * button stores its code in user_type and then calls getUserType. On a 200 response, getUserType
 * saves the same code in AppApplication.spImp, opens AddPlaceOnceActivity and closes this screen;
 * any other result only shows the server message.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;

public class ChooseActivity extends BaseActivity {


    /**
     * Filled by ChooseActivity_ViewBinding, which also routes this button's clicks to onClick.
     */
    @BindView(R.id.bt_qiuzhi)
    Button btQiuzhi;
    @BindView(R.id.bt_zhaoren)
    Button btZhaoren;
    /**
     * Holds the role code of the last tapped button. getUserType reads it both to send and, on
     * success, to save, so it must be set before that call.
     */
    private String user_type;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // title is inherited from BaseActivity.
        title.setText("选择身份");
    }




    @OnClick({R.id.bt_qiuzhi, R.id.bt_zhaoren})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_qiuzhi:
                user_type = "1";
                getUserType();
                break;
            case R.id.bt_zhaoren:
                user_type = "2";
                getUserType();
                break;
        }
    }

    //选择用户身份 1=求职者  2=招人者
    private void getUserType() {
        Api.getDefault()
                .getUserType(AppApplication.spImp.getUser_id(), user_type)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<UserType>(ChooseActivity.this, true) {
                    @Override
                    protected void _onNext(UserType userType) {
                        if (Integer.parseInt(userType.getCode()) == 200) {
                            showShortToast(userType.getMessage());
                            // The code is saved only after the server accepts it, so a failed
                            // request leaves the stored role unchanged.
                            AppApplication.spImp.setUser_type(user_type);//保存用户身份
                            readyGo(AddPlaceOnceActivity.class);
                            finish();
                        }else{
                            showShortToast(userType.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }
}
