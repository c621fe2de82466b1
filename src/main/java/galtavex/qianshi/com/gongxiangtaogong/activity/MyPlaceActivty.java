/*
 * Address list that loads when the screen starts and again whenever the add screen returns. In
 * normal mode a tap sets that address as current, stores its city and closes the screen. When
 * opened with a "key" extra, a tap instead returns the address and its id to the caller. Tapping
 * the edit child asks for confirmation, deletes the address on the server and removes it from the
 * list on success.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import galtavex.qianshi.com.gongxiangtaogong.adapter.MyPlaceAdapter;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.ChangeAddress;
import galtavex.qianshi.com.gongxiangtaogong.bean.Place;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.utils.DialogUtil;

/**
 * 我的地址：点一行设为当前地址；带 "key" 打开（发布工单选地址）时点一行把地址文字 "key" 和 "id" 返回。
 */
public class MyPlaceActivty extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Identifies the return from AddPlaceOnceActivity, which sees a calling activity and replies
     * with RESULT_OK instead of moving on.
     */
    private static final int REQUEST_ADD = 102;

    private MyPlaceAdapter adapter;
    /**
     * 为发布工单选择地址
     */
    private boolean choose;

    @Override
    protected void getBundleExtras(Bundle extras) {
        choose = extras.getString("key") != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_place;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("我的地址");
        titleright.setText("添加");
        titleright.setVisibility(View.VISIBLE);
        titleright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so the list can reload when the add screen returns.
                readyGoForResult(AddPlaceOnceActivity.class, REQUEST_ADD);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyPlaceAdapter(R.layout.item_my_place, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Loaded once here; later loads come only from onActivityResult.
        initData();
    }

    private void initData() {
        Api.getDefault().getPlaceList(AppApplication.spImp.getUser_id())
                .compose(RxSchedulers.<Place>io_main())
                .subscribe(new RxSubscriber<Place>(this, false) {
                    @Override
                    protected void _onNext(Place place) {
                        if (place.getCode().equals("200")) {
                            adapter.setNewData(place.getResult());
                        } else {
                            // A reply other than "200" clears the list before showing the message,
                            // so no stale rows stay visible.
                            adapter.setNewData(null);
                            showShortToast(place.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        // Taken before the request, so the response handlers use this address even if the list
        // changes in the meantime.
        final Place.ResultBean item = adapter.getData().get(position);
        if (choose) {
            Intent intent = new Intent();
            // The caller reads the address text under "key" and the id under "id".
            intent.putExtra("key", item.getAddress());
            intent.putExtra("id", item.getId());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // 设为当前地址，首页显示它的城市
        Api.getDefault().getChangeAddress(AppApplication.spImp.getUser_id(), item.getId())
                .compose(RxSchedulers.<ChangeAddress>io_main())
                .subscribe(new RxSubscriber<ChangeAddress>(this, true) {
                    @Override
                    protected void _onNext(ChangeAddress data) {
                        showShortToast(data.getMessage());
                        if (data.getCode().equals("200")) {
                            // On success the stored city is replaced with this address's city
                            // before the screen closes.
                            AppApplication.spImp.setDizhi(item.getCity());
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        // Clicks on any other child view are ignored.
        if (view.getId() != R.id.ll_edit) {
            return;
        }
        final Place.ResultBean item = adapter.getData().get(position);
        DialogUtil.showConfirm(this, "确定删除该地址吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Api.getDefault().getDeleteData(item.getId())
                        .compose(RxSchedulers.<UserType>io_main())
                        .subscribe(new RxSubscriber<UserType>(MyPlaceActivty.this, true) {
                            @Override
                            protected void _onNext(UserType data) {
                                // The index is looked up again when the reply arrives, because
                                // rows may have moved or been reloaded. When the item is gone
                                // (-1), nothing is removed but the message is still shown.
                                int i = adapter.getData().indexOf(item);
                                if (data.getCode().equals("200") && i >= 0) {
                                    adapter.remove(i);
                                }
                                showShortToast(data.getMessage());
                            }

                            @Override
                            protected void _onError(String message) {
                                showShortToast(message);
                            }
                        });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, including a back press from the add screen.
        if (requestCode == REQUEST_ADD) {
            initData();
        }
    }
}
