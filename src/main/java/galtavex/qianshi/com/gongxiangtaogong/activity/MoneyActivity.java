/*
 * Shows the user's wallet balance and gates the withdrawal screen on that balance. initView sets
 * the title and starts an asynchronous wallet request. On a 200 code the request writes the money
 * string into tv_moneynum, and on any other code it shows the server message. The withdraw tap
 * later reads the balance back from that same TextView, so the displayed text is the only place
 * the balance is stored. The transaction-details tap simply opens AllActivity.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyWallet;

public class MoneyActivity extends BaseActivity {

    @BindView(R.id.tv_moneynum)
    TextView tv_moneynum;
    @BindView(R.id.bt_tixian)
    TextView bt_tixian;
    @BindView(R.id.tv_jiaoyimingxi)
    TextView tv_jiaoyimingxi;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_money;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("我的钱包");
        // The balance is loaded once per initView; nothing here refreshes it after a withdrawal
        // screen returns.
        getMyWallet();

    }

    @OnClick({R.id.bt_tixian, R.id.tv_jiaoyimingxi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tixian:
                // The balance is parsed from the on-screen text instead of a stored number, so it
                // reflects whatever _onNext last wrote.
                double balance = Double.valueOf(tv_moneynum.getText().toString());
                // A strict less-than check: 49.99 shows the toast, while 50 or 50.0 opens
                // WithdrawdepositActivity.
                if(balance<50){
                    showShortToast("您的余额不满50元,暂时不能提现");
                }else{
                    readyGo(WithdrawdepositActivity.class);
                }

                break;
            case R.id.tv_jiaoyimingxi:
                readyGo(AllActivity.class);
                break;
        }
    }

    private void getMyWallet(){
        Api.getDefault()
                .getMyWallet(AppApplication.spImp.getUser_id())
                .compose(RxSchedulers.<MyWallet>io_main())
                .subscribe(new RxSubscriber<MyWallet>(MoneyActivity.this,true) {
                    @Override
                    protected void _onNext(MyWallet myWallet) {
                        // The code arrives as a string and is compared numerically, so "200"
                        // passes and any other value shows the message.
                        if (Integer.parseInt(myWallet.getCode()) == 200){
                            // getMoney() is shown as it arrives, with no formatting, and that same
                            // text is what the withdraw check parses.
                            tv_moneynum.setText(myWallet.getResult().getMoney());
                        }else{
                            showShortToast(myWallet.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }
}
