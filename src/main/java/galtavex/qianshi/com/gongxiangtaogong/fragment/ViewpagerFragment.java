/*
 * Shows one paged list of orders, filtered by the int under "key" in the fragment arguments, which
 * is sent as text. getOrderList is the only fetch path: initView calls it once,
 * onLoadMoreRequested calls it for each next page, and loadData calls it after refresh with
 * isfresh set, so the reply replaces the list rather than extending it. These calls share the page
 * field, which advances only when a reply brings rows. Action buttons cancel status "1" orders
 * after a confirm dialog, or settle status "2" orders at once, and each success removes that row.
 * Tapping a row opens order details keyed by order_sn in AppApplication.spImp.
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

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.DetailsOfTheCompanyActivity;
import galtavex.qianshi.com.gongxiangtaogong.adapter.ViewPagerAdaper;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.CancelOrder;
import galtavex.qianshi.com.gongxiangtaogong.bean.OrderList;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.dialog.IsSubmitDialog;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.BaseFragment2;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.CustomLoadMoreView;

import java.util.ArrayList;

public class ViewpagerFragment extends BaseFragment2 implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    private ViewPagerAdaper viewpageradaper;
    protected View rootView;
    private int type;
    private Boolean one=true;
    /**
     * Next page to request: it starts at 1, initView and refresh reset it, and each non-empty
     * reply adds one.
     */
    private int page=1;
    /**
     * One dialog is reused for every cancel confirmation; its buttons get new listeners each time
     * it is shown.
     */
    private IsSubmitDialog isdialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_viewpager, container, false);
        type = getArguments().getInt("key");
        initView();
        return rootView;
    }

    private void initView() {
        // The style is looked up by name at runtime; getIdentifier returns 0 when this package has
        // no style named MyDialog.
        isdialog= new IsSubmitDialog(getContext(),getResources().getIdentifier("MyDialog", "style", getContext().getPackageName()));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        viewpageradaper = new ViewPagerAdaper(R.layout.item_work_list,null);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true); //让RecyclerView避免重新计算大小
        viewpageradaper.setOnItemChildClickListener(this);
        viewpageradaper.setOnItemClickListener(this);
        viewpageradaper.setOnLoadMoreListener(this,recyclerView);
        viewpageradaper.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(viewpageradaper);
        // page is reset on every view build, but only the first build fetches, since one is then
        // false. Later builds start with a new empty adapter until loadData or load-more runs.
        page=1;
        if (one){
            one=false;
            getOrderList(false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
        // refresh empties the list at once and sets page to 1, so the request below asks for page
        // 1.
        refresh();
        getOrderList(true);
    }

    private void getOrderList(final boolean isfresh) {
        // The order list is requested with the user id, the type as the status filter, and the
        // page as text.
        Api.getDefault().getOrderList(AppApplication.spImp.getUser_id(),String.valueOf(type),String.valueOf(page))
                .compose(RxSchedulers.<OrderList>io_main())
                .subscribe(new RxSubscriber<OrderList>(getContext(),false) {
                    @Override
                    protected void _onNext(OrderList orderList) {
                        // The reset happens before the code check, so a fresh reply clears the
                        // list even when its code is not 200. It also drops rows that any other
                        // reply added since refresh.
                        if (isfresh){
                            viewpageradaper.setNewData(new ArrayList<OrderList.OrdersBean>());
                        }
                        if (Integer.parseInt(orderList.getCode())==200){
                            if (orderList.getOrders().size()==0){
                                viewpageradaper.loadMoreEnd(true);
                            }else{
                                viewpageradaper.addData(orderList.getOrders());
                                page++;
                                viewpageradaper.loadMoreComplete();//刷新完成
                            }
                        }else{
                            // A non-200 code or an error only ends load-more; no message is shown.
                            viewpageradaper.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        viewpageradaper.loadMoreEnd(true);
                    }
                });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Only btn_yesclick acts, and its effect depends on the row's order_status string. "1"
        // asks for confirmation before cancelling, "2" settles at once, and any other status does
        // nothing.
        if (view.getId()==R.id.btn_yesclick){
            switch (viewpageradaper.getData().get(position).getOrder_status()){
                case "1":
                    isdialog.showDialog("取消后,将扣除手续费和10%的当天工钱");
                    // Listeners are replaced on each show, so the sure button acts on the position
                    // of the latest tap; it sends the cancel first, then closes the dialog.
                    isdialog.getSureBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getCancelOrder(viewpageradaper.getData().get(position).getOrder_sn(),position);
                            isdialog.cancel();
                        }
                    });
                    isdialog.getCancelBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isdialog.cancel();
                        }
                    });
                    break;
                case "2":
                    getOrderSettle(viewpageradaper.getData().get(position).getOrder_sn(),position);
                    break;
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // readyGo is given only the class, so the order reaches the detail screen only through
        // spImp's order_sn.
        AppApplication.spImp.setOrder_sn(viewpageradaper.getData().get(position).getOrder_sn());
        readyGo(DetailsOfTheCompanyActivity.class);
    }


    /**
     * The row at position when the request is sent is removed after a 200 reply, wherever rows
     * removed meanwhile have moved it.
     */
    private void getCancelOrder(String order_sn, final int position) {
        final OrderList.OrdersBean row = viewpageradaper.getData().get(position);
        Api.getDefault().getCancelOrder(order_sn)
                .compose(RxSchedulers.<CancelOrder>io_main())
                .subscribe(new RxSubscriber<CancelOrder>(getContext(),true) {
                    @Override
                    protected void _onNext(CancelOrder cancelOrder) {
                        if (Integer.parseInt(cancelOrder.getCode())==200){
                            showShortToast(cancelOrder.getMessage());
                            // indexOf returns -1 when the row is gone, for example after loadData
                            // has replaced the list, and then nothing is removed.
                            int at = viewpageradaper.getData().indexOf(row);
                            if (at >= 0) {
                                viewpageradaper.remove(at);//删除
                                viewpageradaper.notifyItemChanged(at);
                            }
                        }else{
                            showShortToast(cancelOrder.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * Settle follows the same pattern as cancel: on a 200 reply the row that was at position is
     * removed.
     */
    private void getOrderSettle(String order_sn, final int position) {
        final OrderList.OrdersBean row = viewpageradaper.getData().get(position);
        // The settle reply is parsed as UserType, and only its code and message are used.
        Api.getDefault().getOrderSettle(order_sn)
                .compose(RxSchedulers.<UserType>io_main())
                .subscribe(new RxSubscriber<UserType>(getContext(),true) {
                    @Override
                    protected void _onNext(UserType userType) {
                        if (Integer.parseInt(userType.getCode())==200){
                            showShortToast(userType.getMessage());
                            // As in getCancelOrder, the kept row is looked up again, and a row no
                            // longer in the list is left alone.
                            int at = viewpageradaper.getData().indexOf(row);
                            if (at >= 0) {
                                viewpageradaper.remove(at);//删除
                                viewpageradaper.notifyItemChanged(at);
                            }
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
    /**
     * Swaps in an empty list and sets page back to 1; loadData calls this before its fresh fetch.
     */
    public void refresh() {
        viewpageradaper.setNewData(new ArrayList<OrderList.OrdersBean>());
        page = 1;
    }
    @Override
    public void onLoadMoreRequested() {
        // isfresh is false, so the reply's rows are appended after the current ones at the current
        // page.
        getOrderList(false);
    }
}
