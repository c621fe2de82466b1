/*
 * Transaction list that loads the user's records once in initView, without a loading dialog, and
 * opens one of two detail screens when a row is tapped.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.adapter.AllAdaper;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Money;

/**
 * 交易明细：点提现记录（type "1"）看提现详情，点进账记录看进账详情。
 */
public class AllActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private AllAdaper adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("交易明细");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data, so the list stays empty until the response arrives, and stays empty
        // if the request fails.
        adapter = new AllAdaper(R.layout.item_all, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        Api.getDefault().getMoneyMore(AppApplication.spImp.getUser_id())
                .compose(RxSchedulers.<Money>io_main())
                .subscribe(new RxSubscriber<Money>(this, false) {
                    @Override
                    protected void _onNext(Money money) {
                        // Only code "200" fills the list; any other code shows the server message
                        // and leaves the list empty.
                        if (money.getCode().equals("200")) {
                            adapter.setNewData(money.getResult());
                        } else {
                            showShortToast(money.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The constant is compared first, so a null type falls to the else branch. Neither detail
        // screen receives the tapped record's data.
        if ("1".equals(adapter.getData().get(position).getType())) {
            readyGo(MoneyMoreActivity.class);  //提现详情
        } else {
            readyGo(MoneyMore1Activity.class);  //进账详情
        }
    }
}
