/*
 * Shows the current user's orders in a list on a dialog-style screen and, when the confirm button
 * is pressed, sends one of two invite requests. initView wires both buttons and starts the order
 * request. A non-empty response fills the adapter, and an empty one sets is_null. On confirm,
 * is_null blocks the request; otherwise MainFragment.yaoqing picks between the invite-user call
 * and the one-key invite call. Both calls read their order and recipient values from
 * AppApplication.spImp, not from the list shown here.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.adapter.DialogWorkListAdapter;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.InviteUser;
import galtavex.qianshi.com.gongxiangtaogong.bean.OnekeyInvite;
import galtavex.qianshi.com.gongxiangtaogong.bean.OrderList;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.MainFragment;

import java.util.ArrayList;
import java.util.List;

public class ChoiceWorkListActivity extends BaseActivity implements View.OnClickListener {

    private ListView lv_worklist;
    /**
     * Set true only by a successful order response with an empty list. While it is false,
     * including before the response arrives or after a failed request, the confirm button goes on
     * to the invite requests.
     */
    public Boolean is_null = false;
    /**
     * Backs the adapter; rows are only appended, so each successful non-empty response adds to
     * whatever is already here.
     */
    private List<OrderList.OrdersBean> list = new ArrayList<>();
    private DialogWorkListAdapter dialogworklistadapter;
    private Button btn_no, btn_yes;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_worklist;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        lv_worklist = findViewById(R.id.lv_worklist);
        btn_no = findViewById(R.id.btn_no);
        btn_yes = findViewById(R.id.btn_yes);
        btn_no.setOnClickListener(this);
        btn_yes.setOnClickListener(this);
        // Reset here so the flag starts false each time the view is initialized.
        is_null = false;

        getOrderList();

    }


    /**
     * 订单列表
     */
    private void getOrderList() {
        // Asks for the user's orders, passing the two literal arguments as given. The code field
        // must parse as an integer, and any code other than 200 leaves the list and the flag
        // untouched and shows no message.
        Api.getDefault().getOrderList(AppApplication.spImp.getUser_id(), "0", "1")
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<OrderList>(ChoiceWorkListActivity.this, true) {
                               @Override
                               protected void _onNext(OrderList orderList) {
                                   if (Integer.parseInt(orderList.getCode()) == 200) {
                                       if (orderList.getOrders().size() == 0) {
                                           //没有订单时做标记
                                           is_null = true;
                                       } else {
                                           list.addAll(orderList.getOrders());
                                           // A new adapter is built on each non-empty response
                                           // instead of notifying an existing one.
                                           dialogworklistadapter=new DialogWorkListAdapter(ChoiceWorkListActivity.this,list);
                                           lv_worklist.setAdapter(dialogworklistadapter);
                                           showShortToast(orderList.getMessage());
                                       }
                                   }
                               }

                               @Override
                               protected void _onError(String message) {
                                   showShortToast(message);
                               }
                           }
                );


    }

    private void getInviteUser() {
        // Sends the recipient and order number that are stored in spImp.
        Api.getDefault().getInviteUser(AppApplication.spImp.getUser_id(), AppApplication.spImp.getMsg_to(), AppApplication.spImp.getOrder_sn())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<InviteUser>(ChoiceWorkListActivity.this, true) {
                    @Override
                    protected void _onNext(InviteUser inviteUser) {
                        if (Integer.parseInt(inviteUser.getCode()) == 200) {
                            // On success both stored values are cleared so a later invite cannot
                            // reuse them, then the screen closes.
                            AppApplication.spImp.setMsg_to("");
                            AppApplication.spImp.setOrder_sn("");
                            finish();
                            showShortToast(inviteUser.getMessage());

                        } else {
                            showShortToast(inviteUser.getMessage());
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });

    }

    private void getOnekeyInvite() {

        // Only the stored order number is sent, and the server message is shown whether or not the
        // code is 200.
        Api.getDefault().getOnekeyInvite(AppApplication.spImp.getOrder_sn())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<OnekeyInvite>(ChoiceWorkListActivity.this, true) {
                    @Override
                    protected void _onNext(OnekeyInvite onekeyInvite) {
                        if (Integer.parseInt(onekeyInvite.getCode()) == 200) {
                            showShortToast(onekeyInvite.getMessage());
                        } else {
                            showShortToast(onekeyInvite.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_no:
                finish();
                break;
            case R.id.btn_yes:

                // An empty order list stops both requests and asks the user to publish an order
                // first.
                if (is_null) {
                    showShortToast("请先发布工单");
                } else {
                    //选择工单 点击确定
                    if (MainFragment.yaoqing == 0) {
                        getInviteUser();
                    } else {
                        getOnekeyInvite();
                    }
                }
                break;
        }
    }
}
