/*
 * Lists the user's orders page by page, with five tabs that filter by status. Each tab tap resets
 * the list and cancels any request in flight, then sets the status value and loads page 1 again.
 * Load-more callbacks fetch the next page with the same status. Tapping the action button on a
 * finished order that has not been rated opens a rating dialog. Confirming it marks the row
 * locally, posts the comment, and shows a red-packet dialog when the server accepts it. Tapping a
 * row stores its work_sn and a call flag in AppApplication.spImp before opening
 * OrderDetailsActivity.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.adapter.MyOrderListAdapter;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Comment;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyOrderList;
import galtavex.qianshi.com.gongxiangtaogong.dialog.EvaluateDialog;
import galtavex.qianshi.com.gongxiangtaogong.dialog.HongbaoDialog;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.CustomLoadMoreView;

import java.util.ArrayList;

import rx.Subscription;

public class MyOrderListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.tv_type4)
    TextView tvType4;
    @BindView(R.id.tv_type5)
    TextView tvType5;

    private MyOrderListAdapter myOrderAdapter;
    /**
     * The next page to request. It starts at 1, is advanced only after a non-empty successful
     * page, and is reset to 1 by refresh().
     */
    private int page = 1;
    /**
     * Read from AppApplication.spImp in initView and handed to the adapter; this class does not
     * read it again.
     */
    private String user_type;
    /**
     * The status filter sent with each page request: 0 to 4 for tv_type1 to tv_type5, with 0 as
     * the initial tab.
     */
    private int stattus = 0;
    /**
     * The page request in flight; refresh() drops it, so a page of the tab left behind is not added.
     */
    private Subscription pageRequest;

    EvaluateDialog evaluatedialog;
    HongbaoDialog.Builder hongbaodialog;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderlist;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("我的订单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        user_type = AppApplication.spImp.getUser_type();
        myOrderAdapter = new MyOrderListAdapter(R.layout.item_myorder,null,user_type);
        recyclerView.setAdapter(myOrderAdapter);
        myOrderAdapter.setOnLoadMoreListener(this,recyclerView);
        myOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
        myOrderAdapter.setOnItemChildClickListener(this);
        myOrderAdapter.setOnItemClickListener(this);

        // The dialog style is looked up by name at run time, so the getIdentifier result is 0 if
        // no "MyDialog" style exists in this package.
        evaluatedialog = new EvaluateDialog(this, this.getResources().getIdentifier("MyDialog", "style", getPackageName()));
        llTab.setVisibility(View.VISIBLE);
        // Loads page 1 of status 0 for the initial tab.
        initData();
    }


    @OnClick({R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.tv_type4, R.id.tv_type5})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.tv_type1:
                // The order matters: refresh() cancels the old request and resets page before the
                // status changes, and the new request is then made with page 1 and the new status.
                refresh();
                stattus = 0;
                initData();
                break;
            case R.id.tv_type2:
                refresh();
                stattus = 1;
                initData();
                break;
            case R.id.tv_type3:
                refresh();
                stattus = 2;
                initData();
                break;
            case R.id.tv_type4:
                refresh();
                stattus = 3;
                initData();
                break;
            case R.id.tv_type5:
                refresh();
                stattus = 4;
                initData();
                break;
        }
    }

    private void initData(){


        pageRequest = Api.getDefault()
                .getMyOrderData(AppApplication.spImp.getUser_id(),String.valueOf(page),String.valueOf(stattus))
                .compose(RxSchedulers.<MyOrderList>io_main())
                .subscribe(new RxSubscriber<MyOrderList>(MyOrderListActivity.this,false) {
                    @Override
                    protected void _onNext(MyOrderList myOrderList) {
                        // A code other than "200" neither adds data nor finishes the load-more
                        // state.
                        if (myOrderList.getCode().equals("200")){
                            if (myOrderList.getResult().size()!=0){
                                // Pages are appended. For example, with page 2 and 10 results, the
                                // list grows by 10 and the next request asks for page 3.
                                myOrderAdapter.addData(myOrderList.getResult());
                                page++;
                                myOrderAdapter.loadMoreComplete();
                            }else{
                                // An empty page marks the end of the list, so no further load-more
                                // requests are made until refresh() calls setNewData.
                                myOrderAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request also ends loading, so a network error stops paging for
                        // the current tab.
                        myOrderAdapter.loadMoreEnd(true);
                        showShortToast(message);
                    }
                });
    }

    public void refresh(){
        if (pageRequest != null) {
            pageRequest.unsubscribe();
        }
        // Replaces the adapter's data with an empty list.
        myOrderAdapter.setNewData(new ArrayList<MyOrderList.ResultBean>());
        page = 1;
    }

    @Override
    public void onLoadMoreRequested() {
        // Each load-more uses the current page and status, so it continues the tab that is
        // selected.
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.btn_call:
                // Positions index straight into the adapter's data, which holds only order rows.
                String tel = myOrderAdapter.getData().get(position).getTel();
                callPhone(tel);
                break;
            case R.id.bt_login:
                switch (myOrderAdapter.getData().get(position).getWork_status()){
                    // Only orders whose work_status is "3" react to this button; any other status
                    // does nothing.
                    case "3":
                        if (myOrderAdapter.getData().get(position).getIs_comment().equals("1")){
                            showShortToast("已评价过");
                        }else{
                            // The listeners are set again on each show; each one captures the
                            // position of the row that was tapped.
                            evaluatedialog.show();
                            evaluatedialog.getBtn_yes().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The row is marked as commented and redrawn before the
                                    // request is sent, so a second tap shows "已评价过" even if
                                    // getComment later fails.
                                    myOrderAdapter.getData().get(position).setIs_comment(String.valueOf(1));
                                    myOrderAdapter.getData().get(position).setWork_status(String.valueOf(3));
                                    myOrderAdapter.notifyItemChanged(position);


                                    String com_to = myOrderAdapter.getData().get(position).getCom_to();
                                    // The rating is the float value turned into a string, for
                                    // example 4 stars becomes "4.0".
                                    String xing = String.valueOf(evaluatedialog.getRs_xing().getRating());
                                    String order_sn = myOrderAdapter.getData().get(position).getOrder_sn();
                                    String work_sn = myOrderAdapter.getData().get(position).getWork_sn();

                                    getComment(com_to,xing,order_sn,work_sn);
                                    evaluatedialog.cancel();
                                }
                            });
                            evaluatedialog.getIv_goback().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    evaluatedialog.cancel();
                                }
                            });
                        }
                        break;

                }
                break;
        }
    }

    private void getComment(String uid, String xing, String order_sn, String work_sn){
        Api.getDefault()
                .getComment(AppApplication.spImp.getUser_id(),uid,xing,order_sn,work_sn)
                .compose(RxSchedulers.<Comment>io_main())
                .subscribe(new RxSubscriber<Comment>(MyOrderListActivity.this,true) {
                    @Override
                    protected void _onNext(Comment comment) {
                        // On a 200 code the message is toasted, and then a red-packet dialog is
                        // built from the result's id and red_money; any other code only toasts the
                        // message.
                        if (Integer.parseInt(comment.getCode()) == 200){
                            showShortToast(comment.getMessage());
                            // A new Builder replaces the previous one in this field on each
                            // successful comment.
                            hongbaodialog = new HongbaoDialog.Builder(MyOrderListActivity.this,comment.getResult().getId(),comment.getResult().getRed_money());
                            hongbaodialog.create().show();
                        }else{
                            showShortToast(comment.getMessage());


                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The selected order is passed to the details screen through AppApplication.spImp rather
        // than through Intent extras.
        AppApplication.spImp.setWork_sn(myOrderAdapter.getData().get(position).getWork_sn());
        // The call flag is "0" only for work_status "0"; every other status stores "1".
        if (myOrderAdapter.getData().get(position).getWork_status().equals("0")){
            AppApplication.spImp.setCall("0");
        }else{
            AppApplication.spImp.setCall("1");

        }
        readyGo(OrderDetailsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick tab handler to this activity's views once
        // the base class's onCreate has returned.
        ButterKnife.bind(this);
    }
}
