/*
 * Shows an amount read from spImp and pre-fills six text fields from spImp. A tap on bt_tixian
 * posts the user id with the six texts through postAdd_invoice. On a "200" reply the texts are
 * written back to spImp, so the next visit starts with the last accepted values; a toast then
 * shows and the screen closes. Any other reply only shows the server message and keeps the input.
 * The views used in initView are assigned by ButterKnife.bind in onCreate.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_moneynum)
    TextView tvMoneynum;
    @BindView(R.id.et_text1)
    EditText etText1;
    @BindView(R.id.et_text2)
    EditText etText2;
    @BindView(R.id.et_text3)
    EditText etText3;
    @BindView(R.id.et_text4)
    EditText etText4;
    @BindView(R.id.et_text5)
    EditText etText5;
    @BindView(R.id.et_text6)
    EditText etText6;
    @BindView(R.id.bt_tixian)
    Button btTixian;


    @Override
    public void initView() {
        title.setText("申请发票");
        // The amount is whatever getFapiao returned; nothing here computes it.
        tvMoneynum.setText(AppApplication.spImp.getFapiao());

        // These values are saved only after an accepted submission, so a failed attempt leaves the
        // earlier text for next time.
        etText1.setText(AppApplication.spImp.getTest1());
        etText2.setText(AppApplication.spImp.getTest2());
        etText3.setText(AppApplication.spImp.getTest3());
        etText4.setText(AppApplication.spImp.getTest4());
        etText5.setText(AppApplication.spImp.getTest5());
        etText6.setText(AppApplication.spImp.getTest6());

        btTixian.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler to bt_tixian.
        ButterKnife.bind(this);
    }

    private void initData() {
        // Texts are read at tap time and sent as typed; an empty field goes out as an empty
        // string.
        Api.getDefault().postAdd_invoice(
                AppApplication.spImp.getUser_id(),
                etText1.getText().toString(),
                etText2.getText().toString(),
                etText3.getText().toString(),
                etText4.getText().toString(),
                etText5.getText().toString(),
                etText6.getText().toString()
        ).compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<UserType>(this, false) {
                    @Override
                    protected void _onNext(UserType userType) {
                        // The reply code is compared as the string "200", not as a number.
                        if (userType.getCode().equals("200")) {
                            // Only accepted input replaces the stored values used to pre-fill the
                            // form.
                            AppApplication.spImp.setTest1(etText1.getText().toString());
                            AppApplication.spImp.setTest2(etText2.getText().toString());
                            AppApplication.spImp.setTest3(etText3.getText().toString());
                            AppApplication.spImp.setTest4(etText4.getText().toString());
                            AppApplication.spImp.setTest5(etText5.getText().toString());
                            AppApplication.spImp.setTest6(etText6.getText().toString());
                            showShortToast(userType.getMessage());
                            // Closes the form only after the reply is accepted.
                            finish();
                        }else{
                            // A rejected request leaves the screen open with the entered text.
                            showShortToast(userType.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }

    @Override
    @OnClick(R.id.bt_tixian)
    public void onClick(View view) {
        // Only bt_tixian is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.bt_tixian:
                initData();
                break;

        }
    }
}
