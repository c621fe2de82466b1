/*
 * Shows the current user's sign-up applications in a vertical list: the screen is titled, an empty
 * SignUpAdapter is attached, and one request keyed by the stored user_id fills it when the
 * response arrives.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.PreferencesUtils;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.adapter.SignUpAdapter;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.signup;

public class SignUpActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SignUpAdapter adapter;

    @Override
    public void initView() {
        title.setText("报名申请");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows appear only after addData runs in the response
        // handler.
        adapter = new SignUpAdapter(R.layout.item_sign_up, null);
        recyclerView.setAdapter(adapter);

        Api.getDefault().getBaomingData2(PreferencesUtils.getString(this, "user_id")).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<signup>(this,false) {

            @Override
            protected void _onNext(signup signUp) {
                // Only a response code of exactly "200" adds rows; any other code leaves the list
                // empty with no message, while failures reaching _onError show a short toast.
                if (signUp.getCode().equals("200")) {
                    adapter.addData(signUp.getResult());
                }
            }

            @Override
            protected void _onError(String message) {
                showShortToast(message);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void initPresenter() {

    }

}
