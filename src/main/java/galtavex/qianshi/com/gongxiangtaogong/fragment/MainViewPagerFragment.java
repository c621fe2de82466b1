/*
 * Shows one tab page that lists orders from getIndex2, sorted by a key chosen from the int "key"
 * argument. The first page is fetched through getIndex, either from initView when the tab is
 * already visible or from loadData. The adapter's load-more triggers initData for further pages.
 * Both fetches share paixu and the page counter, and page advances only on a 200 reply that has
 * orders. Tapping a row stores its order number and opens the company details screen. The invite
 * button posts a signup and drops the row on success.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.PreferencesUtils;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.DetailsOfTheCompanyActivity;
import galtavex.qianshi.com.gongxiangtaogong.adapter.MainViewPagerAdaper;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.MainData;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.BaseFragment2;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.CustomLoadMoreView;

import java.util.ArrayList;

public class MainViewPagerFragment extends BaseFragment2 implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    protected View rootView;
    private MainViewPagerAdaper mainviewpageradaper;
    /**
     * type comes from the "key" argument, and only the values 0 to 3 pick a sort key in getIndex.
     */
    private int type;
    /**
     * This is the sort key sent to getIndex2. It stays null until getIndex runs with a type from 0
     * to 3, and load-more reuses the last value set.
     */
    private String paixu;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_viewpager, container, false);
        // getArguments() must be set before the view is made. A missing "key" reads as 0, which
        // gives the post_time sort.
        type = getArguments().getInt("key");
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again for this page (back from another tab of the home) loads once, through
        // setUserVisibleHint, not also from initView.
        setUserVisibleHint(false);
    }

    private void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // The adapter starts with no data, and every row comes from the fetches below.
        mainviewpageradaper = new MainViewPagerAdaper(R.layout.item_main, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mainviewpageradaper);
        mainviewpageradaper.setOnItemChildClickListener(this);
        mainviewpageradaper.setOnItemClickListener(this);
        mainviewpageradaper.setOnLoadMoreListener(this, recyclerView);
        mainviewpageradaper.setLoadMoreView(new CustomLoadMoreView());
        // The tab already shown when its view is made fetches here (a tapped tab that was not next
        // to the shown one is made after it became visible); the others fetch through loadData.
        if (getUserVisibleHint()) {
            getIndex();
        }
    }

    @Override
    protected void loadData() {
        // Items are removed one at a time from the front: each remove shifts the rest down, so
        // index 0 always holds the next item. With 3 items, remove(0) runs three times.
        if (mainviewpageradaper.getData().size() != 0) {
            int size = mainviewpageradaper.getData().size();
            for (int i = 0; i < size; i++) {
                mainviewpageradaper.remove(0);
            }
            mainviewpageradaper.notifyDataSetChanged();
        }
        getIndex();
    }

    private void getIndex() {
        // Types 0 to 3 each reset the list and the page before choosing the sort. Any other type
        // fetches with whatever paixu and page already hold, without clearing.
        switch (type) {
            case 0:
                refresh();
                paixu = "post_time";
                break;
            case 1:
                refresh();
                paixu = "star";
                break;
            case 2:
                refresh();
                paixu = "order_count";
                break;
            case 3:
                refresh();
                paixu = "distance";
                break;
        }
        // For example, type 2 on a fresh tab sends paixu order_count and page "1". A 200 reply
        // with orders raises page to 2 for the next load-more, while an empty list, another code
        // or an error ends load-more.
        Api.getDefault().getIndex2(AppApplication.spImp.getUser_id(), paixu, "", String.valueOf(page)).compose(RxSchedulers.<MainData>io_main()).subscribe(new RxSubscriber<MainData>(getContext(), false) {
            @Override
            protected void _onNext(MainData mainData) {
                // The code is parsed as an integer, so a code that is not a number throws here and
                // reaches neither branch.
                if (Integer.parseInt(mainData.getCode()) == 200) {
                    if (mainData.getOrders().size() > 0) {
                        page++;
                        mainviewpageradaper.addData(mainData.getOrders());
                        mainviewpageradaper.loadMoreComplete();
                    } else {
                        mainviewpageradaper.loadMoreEnd(true);
                    }
                } else {
                    mainviewpageradaper.loadMoreEnd(true);
                    // The server message for a non-200 code is shown only after load-more has been
                    // ended.
                    showShortToast(mainData.getMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                mainviewpageradaper.loadMoreEnd(true);
                showShortToast(message);
            }
        });
    }

    private void initData() {
        // initData serves load-more: it reuses the current paixu and page without resetting them
        // and handles the reply just as getIndex does. It differs only in the second RxSubscriber
        // argument.
        Api.getDefault().getIndex2(AppApplication.spImp.getUser_id(), paixu, "", String.valueOf(page)).compose(RxSchedulers.<MainData>io_main()).subscribe(new RxSubscriber<MainData>(getContext(), true) {
            @Override
            protected void _onNext(MainData mainData) {
                if (Integer.parseInt(mainData.getCode()) == 200) {
                    if (mainData.getOrders().size() > 0) {
                        page++;
                        mainviewpageradaper.addData(mainData.getOrders());
                        mainviewpageradaper.loadMoreComplete();
                    } else {
                        mainviewpageradaper.loadMoreEnd(true);
                    }
                } else {
                    mainviewpageradaper.loadMoreEnd(true);
                    showShortToast(mainData.getMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                // As for the first page, a failure ends load-more rather than leaving it loading.
                mainviewpageradaper.loadMoreEnd(true);
                showShortToast(message);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the invite button inside a row is handled, and every other child click is
            // ignored.
            case R.id.btn_fasongyaoqing:
                getInviteUser(position);
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // readyGo is given only the class, so the tapped row's order number travels through
        // AppApplication.spImp and is stored before the screen is launched.
        AppApplication.spImp.setOrder_sn(mainviewpageradaper.getData().get(position).getOrder_sn());
        readyGo(DetailsOfTheCompanyActivity.class);
    }

    /**
     * 主要的页面发送邀请 order_sn
     **/
    private void getInviteUser(final int position) {
        // The row object is captured now so the reply can find it even if the list changed while
        // the request was pending. The user id here comes from PreferencesUtils "user_id" rather
        // than from spImp.
        final MainData.OrdersBean row = mainviewpageradaper.getData().get(position);
        Api.getDefault().getBaominglData(PreferencesUtils.getString(getActivity(), "user_id"),
                row.getOrder_sn()).
                compose(RxSchedulers.<UserType>io_main()).subscribe(new RxSubscriber<UserType>(getContext(), false) {
            @Override
            protected void _onNext(UserType userType) {
                if (userType.getCode().equals("200")) {
                    // The item is removed once the invite succeeds, found again as rows removed
                    // meanwhile shift it from the place that was tapped.
                    int at = mainviewpageradaper.getData().indexOf(row);
                    if (at >= 0) {
                        mainviewpageradaper.remove(at);
                        mainviewpageradaper.notifyItemChanged(at);
                    }
                }
                // The server message is shown for every reply, success or not, and a code other
                // than "200" leaves the row in place.
                showShortToast(userType.getMessage());
            }

            @Override
            protected void _onError(String message) {
                showShortToast(message);
            }
        });
    }

    public void refresh() {
        // refresh installs an empty list and restarts paging at page 1. getIndex calls it before
        // each first-page fetch, so that fetch starts the list over.
        mainviewpageradaper.setNewData(new ArrayList<MainData.OrdersBean>());
        page = 1;
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this near the end of the list, and each request uses the page that the
        // last non-empty reply advanced to.
        initData();
    }

}
