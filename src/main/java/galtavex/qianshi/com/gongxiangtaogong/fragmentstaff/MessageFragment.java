/*
 * Runs the staff message screen by swapping two paged adapters into one RecyclerView. loadData
 * resets the inherited page counter, clears the chosen adapter, attaches it and fetches the first
 * page. onLoadMoreRequested then fetches the next page of whichever list click selects. Both lists
 * share that one counter, so replies that arrive after a tab switch are dropped to keep it
 * consistent. Tapping accept or reject on an invitation sends a request and removes that row when
 * the reply code is 200.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentstaff;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.adapter.BalanceAdapter;
import galtavex.qianshi.com.gongxiangtaogong.adapter.YaoQingAdapter;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Systemm;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.bean.YaoQing;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.BaseFragment2;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 员工的消息：邀请（可接受或拒绝）和系统消息两个列表共用一个 RecyclerView；click 决定分页加载哪个列表
 * （0 邀请，1 系统）。
 */
public class MessageFragment extends BaseFragment2 implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Each adapter keeps its own rows; only the one that loadData attaches is visible.
     */
    private YaoQingAdapter yaoQingAdapter;
    private BalanceAdapter balanceAdapter;
    /**
     * The reply callbacks read this to drop stale pages. Any value other than 0 selects the system
     * list.
     */
    private int click;

    public MessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message2, container, false);
        ((TextView) rootView.findViewById(R.id.toolbar_title)).setText("我的消息");
        rootView.findViewById(R.id.toolbar_back).setVisibility(View.GONE);
        ((LinearLayout) rootView.findViewById(R.id.ll_sign_up)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.ll_system)).setOnClickListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created with no data; loadData gives it a fresh empty list before attaching it.
        yaoQingAdapter = new YaoQingAdapter(R.layout.item_yaoqing, null);
        // Both adapters send load-more requests to this fragment, which chooses the list by click.
        yaoQingAdapter.setOnLoadMoreListener(this, recyclerView);
        yaoQingAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Only the invitation adapter has child-click handling, so onItemChildClick always indexes
        // yaoQingAdapter's data.
        yaoQingAdapter.setOnItemChildClickListener(this);
        balanceAdapter = new BalanceAdapter(R.layout.item_system, null);
        balanceAdapter.setOnLoadMoreListener(this, recyclerView);
        balanceAdapter.setLoadMoreView(new CustomLoadMoreView());
        // 默认显示系统消息
        click = 1;
        loadData();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already showing also reloads it from page 1.
        switch (v.getId()) {
            case R.id.ll_sign_up:
                click = 0;
                loadData();
                break;
            case R.id.ll_system:
                click = 1;
                loadData();
                break;
        }
    }

    /**
     * 清空当前列表并从第一页重新加载
     */
    @Override
    protected void loadData() {
        // Before onCreateView has built the views there is nothing to fill, so the call does
        // nothing.
        if (recyclerView == null) {
            return;
        }
        // Both lists share this counter. For example, after three invitation pages it is 4, so
        // switching to system messages must request page 1 again.
        page = 1;
        if (click == 0) {
            // Old rows are dropped before attaching, so a reload never shows items from the
            // earlier load.
            yaoQingAdapter.setNewData(new ArrayList<YaoQing.ResultBean>());
            recyclerView.setAdapter(yaoQingAdapter);
            initData1();
        } else {
            balanceAdapter.setNewData(new ArrayList<Systemm.ResultBean>());
            recyclerView.setAdapter(balanceAdapter);
            initData2();
        }
    }

    /**
     * 邀请列表的一页
     */
    private void initData1() {
        Api.getDefault().getBaomingData1(AppApplication.spImp.getUser_id(), String.valueOf(page))
                .compose(RxSchedulers.<YaoQing>io_main())
                .subscribe(new RxSubscriber<YaoQing>(getContext(), false) {
                    @Override
                    protected void _onNext(YaoQing data) {
                        // 请求期间已换到系统消息：这一页不加，也不动那个列表的页码
                        if (click != 0) {
                            return;
                        }
                        // A page counts as success only with code 200 and a non-empty list. For
                        // example, page 2 with ten rows appends them and sets page to 3. An empty
                        // or null result ends loading and leaves page unchanged.
                        if (data.getCode().equals("200") && data.getResult() != null && data.getResult().size() != 0) {
                            yaoQingAdapter.addData(data.getResult());
                            page++;
                            yaoQingAdapter.loadMoreComplete();
                        } else {
                            yaoQingAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error marks the list as ended, just as an empty page does, and shows
                        // the message.
                        yaoQingAdapter.loadMoreEnd(true);
                        showShortToast(message);
                    }
                });
    }

    /**
     * 系统消息的一页
     */
    private void initData2() {
        Api.getDefault().getSystemData(AppApplication.spImp.getUser_id(), String.valueOf(page))
                .compose(RxSchedulers.<Systemm>io_main())
                .subscribe(new RxSubscriber<Systemm>(getContext(), false) {
                    @Override
                    protected void _onNext(Systemm data) {
                        // The same stale-reply check as the invitation list: a system reply that
                        // arrives after the switch to invitations is dropped.
                        if (click != 1) {
                            return;
                        }
                        if (data.getCode().equals("200") && data.getResult() != null && data.getResult().size() != 0) {
                            balanceAdapter.addData(data.getResult());
                            page++;
                            balanceAdapter.loadMoreComplete();
                        } else {
                            // A non-200 code, a null result or an empty result each end loading.
                            balanceAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        balanceAdapter.loadMoreEnd(true);
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row object is captured now so the reply can find it again by identity rather than by
        // position; ResultBean does not override equals.
        final YaoQing.ResultBean item = yaoQingAdapter.getData().get(position);
        RxSubscriber<UserType> subscriber = new RxSubscriber<UserType>(getContext(), true) {
            @Override
            protected void _onNext(UserType data) {
                if (data.getCode().equals("200")) {
                    // 按条目查找位置，请求期间列表变化也删对行
                    int i = yaoQingAdapter.getData().indexOf(item);
                    // A negative index means the row is already gone, for example because the list
                    // was reloaded meanwhile, so nothing is removed.
                    if (i >= 0) {
                        yaoQingAdapter.remove(i);
                    }
                }
                // The server message is shown on success and on failure alike.
                showShortToast(data.getMessage());
            }

            @Override
            protected void _onError(String message) {
                showShortToast(message);
            }
        };
        switch (view.getId()) {
            case R.id.btn_sure:  //接受邀请
                // Accepting sends the current user's id and the invitation's order_sn.
                Api.getDefault().getAcceptSign(AppApplication.spImp.getUser_id(), item.getOrder_sn())
                        .compose(RxSchedulers.<UserType>io_main()).subscribe(subscriber);
                break;
            case R.id.btn_cancel:  //拒绝邀请
                // Rejecting sends only the invitation's own id.
                Api.getDefault().getCancelInvite(item.getId())
                        .compose(RxSchedulers.<UserType>io_main()).subscribe(subscriber);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues whichever list is showing, using the page left by that list's last successful
        // reply.
        if (click == 0) {
            initData1();
        } else {
            initData2();
        }
    }
}
