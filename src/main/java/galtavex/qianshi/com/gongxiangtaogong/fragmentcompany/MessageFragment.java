/*
 * Shows either the user's sign-up list or the system-message list in one RecyclerView, each backed
 * by its own adapter and paged from the server. Tapping one of the two list rows calls onClick,
 * which resets the shared page counter to 1, empties the chosen adapter, records the active list
 * in click and fetches its first page; initTitle starts on the system list. Both adapters report
 * scroll-to-end through onLoadMoreRequested, which uses click to pick the loader. Each loader
 * attaches its adapter only once a non-empty page arrives, and drops replies meant for the other
 * list. Row buttons in the sign-up list cancel or confirm a sign-up and remove the row on success.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentcompany;

import android.content.DialogInterface;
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
import com.xusangbo.basemoudle.utils.PreferencesUtils;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.adapter.BalanceAdapter;
import galtavex.qianshi.com.gongxiangtaogong.adapter.WorkAdapter;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Baoming;
import galtavex.qianshi.com.gongxiangtaogong.bean.Systemm;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.utils.DialogUtil;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.CustomLoadMoreView;

public class MessageFragment extends BaseFragment2 implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private View rootView;
    TextView toolbar_title;
    RelativeLayout toolbar_back;
    private LinearLayout ll_sign_up, ll_system;
    private RecyclerView recyclerView;
    private WorkAdapter workAdapter;
    private BalanceAdapter balanceAdaper;
    /**
     * Next page number to request, shared by both lists: onClick sets it to 1 and a loader raises
     * it only after adding a non-empty page, so after pages 1 and 2 load it reads 3.
     */
    private int page = 1;
    /**
     * Which list is active: 0 for sign-ups, 1 for system messages. onLoadMoreRequested reads it to
     * choose a loader, and each loader's reply handler discards its reply when it no longer
     * matches.
     */
    private int click;

    public MessageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_message2, container, false);
        // Views and adapters are set up, and the first system page is requested, before the view
        // is returned.
        initTitle();
        return rootView;
    }

    private void initTitle() {
        toolbar_title = (TextView) rootView.findViewById(R.id.toolbar_title);
        toolbar_back = (RelativeLayout) rootView.findViewById(R.id.toolbar_back);
        toolbar_title.setText("我的消息");
        toolbar_back.setVisibility(View.GONE);
        ll_sign_up = (LinearLayout) rootView.findViewById(R.id.ll_sign_up);
        ll_system = (LinearLayout) rootView.findViewById(R.id.ll_system);
        ll_sign_up.setOnClickListener(this);
        ll_system.setOnClickListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Neither adapter is attached here; initData2 attaches the system adapter when its first
        // non-empty page arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        workAdapter = new WorkAdapter(R.layout.item_work, null);
        // Both adapters register this fragment as load-more listener on the same RecyclerView, so
        // onLoadMoreRequested must use click to tell them apart.
        workAdapter.setOnLoadMoreListener(this, recyclerView);
        workAdapter.setLoadMoreView(new CustomLoadMoreView());
        balanceAdaper = new BalanceAdapter(R.layout.item_system, null);
        balanceAdaper.setOnLoadMoreListener(this, recyclerView);
        balanceAdaper.setLoadMoreView(new CustomLoadMoreView());
        // Marks the system list active before loading it, so its reply passes the click check.
        click = 1;
        initData2();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sign_up:
                page = 1;
                recyclerView.setAdapter(workAdapter);
                // Removing index 0 once per item empties the list: with 3 rows the loop removes
                // the row at index 0 three times. Old rows must go because the reload restarts at
                // page 1.
                int size1 = workAdapter.getData().size();
                if (size1 != 0) {
                    for (int i = 0; i < size1; i++) {
                        workAdapter.remove(0);
                    }
                    workAdapter.notifyDataSetChanged();
                }

                // Only the sign-up list has cancel and confirm buttons, so only its adapter gets
                // the child click listener.
                workAdapter.setOnItemChildClickListener(this);
                // click is set before the request so that a system-list reply still in flight is
                // dropped by its guard.
                click = 0;
                initData1();

                break;
            case R.id.ll_system:
                page = 1;
                recyclerView.setAdapter(balanceAdaper);
                int size2 = balanceAdaper.getData().size();
                if (size2 != 0) {
                    for (int i = 0; i < size2; i++) {
                        balanceAdaper.remove(0);
                    }
                    balanceAdaper.notifyDataSetChanged();
                }
                click = 1;
                initData2();
                break;

        }
    }

    /**
     * Left empty: loading starts from initTitle, the list rows and load-more requests.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Loads one page of sign-ups for the stored user; an empty page, a code other than "200" or an
     * error ends paging.
     */
    private void initData1() {
        Api.getDefault().getBaomingData(AppApplication.spImp.getUser_id(), String.valueOf(page))
                .compose(RxSchedulers.<Baoming>io_main())
                .subscribe(new RxSubscriber<Baoming>(getContext(), true) {
                    @Override
                    protected void _onNext(Baoming data) {
                        // A page that comes back after the system tab was chosen is dropped, so it
                        // neither swaps the list back nor moves the page that list reads.
                        if (click != 0) {
                            return;
                        }
                        // Paging ends on a non-200 code or an empty result, and page then stays
                        // unchanged.
                        if (data.getCode().equals("200") && data.getResult().size() != 0) {
                            workAdapter.addData(data.getResult());
                            // Set only when not shown yet: setting it again scrolls back to the top.
                            if (recyclerView.getAdapter() != workAdapter) {
                                recyclerView.setAdapter(workAdapter);
                            }
                            page++;
                            workAdapter.loadMoreComplete();
                        } else {
                            workAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request also ends paging for this list and shows the error
                        // text.
                        workAdapter.loadMoreEnd(true);
                        showShortToast(message);
                    }
                });

    }

    /**
     * Loads one page of system messages; unlike initData1 it reads user_id from preferences.
     */
    private void initData2() {
        Api.getDefault().getSystemData(PreferencesUtils.getString(getContext(), "user_id"), String.valueOf(page))
                .compose(RxSchedulers.<Systemm>io_main())
                .subscribe(new RxSubscriber<Systemm>(getContext(), true) {
                    @Override
                    protected void _onNext(Systemm data) {
                        // Same guard as initData1: a system page arriving after the sign-up list
                        // was chosen is dropped.
                        if (click != 1) {
                            return;
                        }
                        // Same paging rule as initData1: for example a 200 reply with 10 rows adds
                        // them, attaches this adapter if needed and moves page from 1 to 2.
                        if (data.getCode().equals("200") && data.getResult().size() != 0) {
                            balanceAdaper.addData(data.getResult());
                            if (recyclerView.getAdapter() != balanceAdaper) {
                                recyclerView.setAdapter(balanceAdaper);
                            }
                            page++;
                            balanceAdaper.loadMoreComplete();
                        } else {
                            balanceAdaper.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        balanceAdaper.loadMoreEnd(true);
                        showShortToast(message);
                    }
                });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is kept rather than its position, which other removals can shift before a reply
        // arrives.
        final Baoming.ResultBean row = workAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_cancel:
                Api.getDefault().getCancelData(row.getWork_sn())
                        .compose(RxSchedulers.<UserType>io_main())
                        .subscribe(new RxSubscriber<UserType>(getContext(), false) {
                            @Override
                            protected void _onNext(UserType data) {
                                // The row is looked up again because the list may have changed;
                                // indexOf gives -1 if a list switch emptied it, and then nothing
                                // is removed though the server message still shows.
                                int at = workAdapter.getData().indexOf(row);
                                if (data.getCode().equals("200") && at >= 0) {
                                    workAdapter.remove(at);
                                    workAdapter.notifyItemChanged(at);
                                }
                                showShortToast(data.getMessage());
                            }

                            @Override
                            protected void _onError(String message) {
                                showShortToast(message);
                            }
                        });
                break;
            case R.id.tv_sure:
                // Confirming only happens after the user accepts this dialog; the second listener
                // is empty, so declining sends nothing and keeps the row.
                DialogUtil.showConfirm(getActivity(),"您一旦录用，不可取消，否则将支付10%违约金用于赔偿工人损失", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the row's work_sn with the fixed value 1; on a 200 reply the row
                        // is removed the same way as on cancel.
                        Api.getDefault().getMyOrderData( row.getWork_sn(), String.valueOf(1))
                                .compose(RxSchedulers.<UserType>io_main())
                                .subscribe(new RxSubscriber<UserType>(getContext(), false) {
                                    @Override
                                    protected void _onNext(UserType data) {

                                        int at = workAdapter.getData().indexOf(row);
                                        if (data.getCode().equals("200") && at >= 0) {
                                            workAdapter.remove(at);

                                            workAdapter.notifyItemChanged(at);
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

                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Continues the active list from the current page: click 0 loads sign-ups, any other value
        // loads system messages.
        if (click == 0) {
            initData1();
        } else {
            initData2();
        }


    }


}
