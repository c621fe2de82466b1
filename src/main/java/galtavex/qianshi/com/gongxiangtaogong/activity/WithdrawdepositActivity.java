/*
 * Account form titled 开户信息 with four text fields. Values saved in spImp's tuisong1–4 prefill the
 * form. The button checks that all four fields are filled and posts them with the stored user_id;
 * on code "200" it writes them back to tuisong1–4 and closes.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.PreferencesUtils;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;

public class WithdrawdepositActivity extends BaseActivity {
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_name2)
    EditText etName2;
    @BindView(R.id.et_name3)
    EditText etName3;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
    title.setText("开户信息");
        // Prefill depends on tuisong1 alone; if it is set, the other three are copied as stored,
        // even if they are empty.
        if(!StringUtils.isEmpty(AppApplication.spImp.getTuisong1())){
           etNumber.setText(AppApplication.spImp.getTuisong1());
            etName.setText(AppApplication.spImp.getTuisong2());
            etName2.setText(AppApplication.spImp.getTuisong3());
            etName3.setText(AppApplication.spImp.getTuisong4());
        }

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any empty field stops here with a toast and no request. Text of only spaces
                // counts as filled, since isEmpty checks only the length.
                if(TextUtils.isEmpty(etNumber.getText().toString())||TextUtils.isEmpty(etName.getText().toString())||
                        TextUtils.isEmpty(etName2.getText().toString())||TextUtils.isEmpty(etName3.getText().toString())){
                    showShortToast("请输入完整的信息");
                    return;
                }
                // The server receives number, name2, name and name3 in that order, which differs
                // from the field order; the user id comes from the "user_id" preference rather
                // than from spImp.
                Api.getDefault().postWithdrawdepositData(PreferencesUtils.getString(WithdrawdepositActivity.this, "user_id"),
                        etNumber.getText().toString(),etName2.getText().toString(),etName.getText().toString(),
                        etName3.getText().toString())
                        .compose(RxSchedulers.<UserType>io_main())
                        .subscribe(new RxSubscriber<UserType>(WithdrawdepositActivity.this,false) {
                            @Override
                            protected void _onNext(UserType userType) {
                                showShortToast(userType.getMessage());
                                // Only "200" saves and closes; any other code leaves the form open
                                // with the server's message shown.
                                if(userType.getCode().equals("200")){
                                    // Saved with the same field-to-key mapping the prefill reads,
                                    // so the next visit shows these values.
                                    AppApplication.spImp.setTuisong1(etNumber.getText().toString());
                                    AppApplication.spImp.setTuisong2(etName.getText().toString());
                                    AppApplication.spImp.setTuisong3(etName2.getText().toString());
                                    AppApplication.spImp.setTuisong4(etName3.getText().toString());
                                    finish();
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                // On error nothing is saved and the form stays editable.
                                showShortToast(message);
                            }
                        });
            }
        });

    }

}
