/*
 * Lists UserList rows for the order number stored in spImp, a page at a time, and lets the user
 * act on each row. initView builds the adapter, empties it at page 1 and loads the first page.
 * Each load-more request calls getUserList again, which appends a non-empty page and advances
 * page, or ends loading. Child clicks are dispatched by view id to a status change, an evaluation
 * dialog, confirmed removal, a phone call or a collect toggle. Tapping a row stores the row's user
 * id and a call flag in spImp and opens DetailsOfTheManActivity.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.content.DialogInterface;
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
import galtavex.qianshi.com.gongxiangtaogong.adapter.ManListAdaper;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Collect;
import galtavex.qianshi.com.gongxiangtaogong.bean.Comment;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserList;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.dialog.EvaluateDialog2;
import galtavex.qianshi.com.gongxiangtaogong.dialog.HongbaoDialog;
import galtavex.qianshi.com.gongxiangtaogong.utils.DialogUtil;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.CustomLoadMoreView;

import java.util.ArrayList;

public class ManListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    /**
     * Next page number to request: it starts at 1, is reset by refresh, and is raised only after a
     * non-empty accepted page.
     */
    public int page = 1;
    private ManListAdaper manlistadaper;
    /**
     * Created once in initView and reused; its button listeners are replaced on each open, so the
     * yes button acts on the row last tapped.
     */
    EvaluateDialog2 evaluatedialog2;
    HongbaoDialog.Builder hongbaodialog;
    protected View rootView;

    @Override
    public void initView() {
        title.setText("达人详情");
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // Starts with no data; refresh supplies the empty list before the first fetch.
        manlistadaper = new ManListAdaper(R.layout.item_main3, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        manlistadaper.setOnItemChildClickListener(this);
        manlistadaper.setOnItemClickListener(this);
        // Ties load-more to this RecyclerView, which calls onLoadMoreRequested when the end of the
        // list is reached.
        manlistadaper.setOnLoadMoreListener(this, recyclerView);
        manlistadaper.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(manlistadaper);
        // The dialog style is found by its name MyDialog at run time; getIdentifier gives 0 if no
        // such style exists.
        evaluatedialog2=new EvaluateDialog2(ManListActivity.this, getResources().getIdentifier("MyDialog", "style", getPackageName()));
        // The list is reset before the fetch so the first request asks for page 1.
        refresh();
        getUserList();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.man_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.btn_fasongyaoqing:
                // Maps the current status to the next one to request: "0" sends 1, "1" sends 2,
                // "2" sends 3, and "3" opens the evaluation dialog; any other value does nothing.
                // For example, a row at "1" sends status 2 and, once accepted, shows "2".
                switch (manlistadaper.getData().get(position).getWork_status()){
                    case "0":
                        initData2(1 ,position);
                        break;
                    case "1":
                        initData2(2,position);

                        break;
                    case "2":
                        initData2(3,position);
                        break;
                    case "3":
                        // A row with is_comment 1 cannot be evaluated again.
                        if(manlistadaper.getData().get(position).getIs_comment()==1){
                           showShortToast("已评价过");
                            return;
                        }
                        evaluatedialog2.show();
                        evaluatedialog2.getBtn_yes().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The row is marked as evaluated on tap, before and regardless of
                                // the comment request's reply.
                                manlistadaper.getData().get(position).setIs_comment(1);//已评价
                                manlistadaper.getData().get(position).setWork_status(3+"");
                                manlistadaper.notifyItemChanged(position);
                                String user_id = manlistadaper.getData().get(position).getUser_id();
                                // Ratings become text by concatenation, so a rating of 4 is sent
                                // as "4.0".
                                String star1 = evaluatedialog2.getRs_xing1().getRating()+"";
                                String star2 = evaluatedialog2.getRs_xing2().getRating()+"";
                                String star3 = evaluatedialog2.getRs_xing3().getRating()+"";
                                String star4 = evaluatedialog2.getRs_xing4().getRating()+"";
                                String work_sn = manlistadaper.getData().get(position).getWork_sn();
                                getUserComment(user_id,star1,star2,star3,star4,work_sn);//评价
                                evaluatedialog2.cancel();
                            }
                        });
                        // Closing with the back icon sends nothing and leaves the row unchanged.
                        evaluatedialog2.getIv_goback().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                evaluatedialog2.cancel();
                            }
                        });
                        break;
                }
                break;
                case R.id.btn_remove:
                    DialogUtil.showConfirm(this, "一但移除工人将无法获得报酬，为避免不必要的纠纷请谨慎操作", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row is read when the user confirms, and its index is looked up
                            // again after the reply because the list may have changed meanwhile;
                            // if indexOf gives -1, nothing is removed.
                            final UserList.ResultBean row = manlistadaper.getData().get(position);
                            Api.getDefault().postRemoveWork(row.getWork_sn())
                                    .compose(RxSchedulers.io_main())
                                    .subscribe(new RxSubscriber<UserType>(ManListActivity.this,true) {
                                        @Override
                                        protected void _onNext(UserType userType) {
                                            // The server message is shown whether or not the
                                            // removal was accepted.
                                            showShortToast(userType.getMessage());
                                            int at = manlistadaper.getData().indexOf(row);
                                            if (userType.getCode().equals("200") && at >= 0) {
                                                manlistadaper.remove(at);
                                                manlistadaper.notifyItemChanged(at);
                                            }
                                        }

                                        @Override
                                        protected void _onError(String message) {
                                            showShortToast(message);
                                        }
                                    });
                        }
                    }, new DialogInterface.OnClickListener() {
                        // Declining the confirmation takes no action.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    break;
                case R.id.btn_call:
                    callPhone(manlistadaper.getData().get(position).getTel());
                    break;
                case R.id.iv_shoucang:
                    getCollect(position);
                    break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page number currently held in page; the reply decides whether to advance
        // it.
        getUserList();
    }
    public void refresh() {
        // Replaces the adapter's data with an empty list and sets page back to 1; it issues no
        // request itself.
        manlistadaper.setNewData(new ArrayList<>());
        page = 1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's user id and the call flag travel through spImp; readyGo is given only the
        // target class.
        AppApplication.spImp.setMsg_to(manlistadaper.getData().get(position).getUser_id());
        // The call flag is "0" only for status "0" and "1" for every other status.
        if(manlistadaper.getData().get(position).getWork_status().equals("0")){
            AppApplication.spImp.setCall("0");
        }else{
            AppApplication.spImp.setCall("1");
        }
        readyGo(DetailsOfTheManActivity.class);
    }

    //修改状态
    public void initData2(final int status, final int position) {
        // Sends the row's work_sn with the requested status; position is fixed at tap time and
        // used again when the reply arrives.
        Api.getDefault().getMyOrderData(manlistadaper.getData().get(position).getWork_sn(), String.valueOf(status))
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<UserType>(this,true) {
                    @Override
                    protected void _onNext(UserType userType) {
                        if (userType.getCode().equals("200")) {
                            // On acceptance the local row takes the same status that was sent, so
                            // a sent 2 becomes "2".
                            manlistadaper.getData().get(position).setWork_status(String.valueOf(status));
                            manlistadaper.notifyItemChanged(position);
                        }
                        // The message is shown for accepted and rejected replies alike.
                        showShortToast(userType.getMessage());
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }

    private void getUserList() {
        Api.getDefault().getUserList(AppApplication.spImp.getOrder_sn(),String.valueOf(page))
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<UserList>(this,true) {
                    @Override
                    protected void _onNext(UserList userList) {

                        // The code is parsed as an int, so a non-numeric code throws inside this
                        // callback.
                        if (Integer.parseInt(userList.getCode()) == 200) {

                            // A non-empty page is appended and page advances, so page 1 with 10
                            // rows leaves page at 2; an empty page calls loadMoreEnd(true), so no
                            // further load-more requests follow.
                            if(userList.getResult().size()!=0){
                                manlistadaper.addData(userList.getResult());
                                page++;
                                manlistadaper.loadMoreComplete();
                            }else{
                                manlistadaper.loadMoreEnd(true);
                            }


                        } else {
                            // A non-200 reply only shows the message; the load-more state is left
                            // as it was.
                            showShortToast(userList.getMessage());
                        }

                    }
                    @Override
                    protected void _onError(String message) {
                        // An error ends loading, just as an empty page does.
                        manlistadaper.loadMoreEnd(true);
                        showShortToast(message);
                    }
                });
    }

    private  void getCollect(final int potion) {
        // Sends the current user's id and the row's user id; the reply only confirms, and the new
        // state is computed locally.
        Api.getDefault().getCollect(AppApplication.spImp.getUser_id(),manlistadaper.getData().get(potion).getUser_id())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<Collect>(this,false) {
                    @Override
                    protected void _onNext(Collect collect) {
                        if (Integer.parseInt( collect.getCode()) == 200) {
                            // Flips is_collect and moves collect_count by one, so is_collect 0
                            // with count "5" becomes 1 with "6"; Integer.valueOf throws if the
                            // count is not numeric.
                            int is_collect = manlistadaper.getData().get(potion).getIs_collect();
                            int collect_count=Integer.valueOf(manlistadaper.getData().get(potion).getCollect_count());
                            if(is_collect==0){
                                manlistadaper.getData().get(potion).setIs_collect(1);
                                 collect_count++;
                            }else{
                                manlistadaper.getData().get(potion).setIs_collect(0);
                                collect_count--;
                            }
                            manlistadaper.getData().get(potion).setCollect_count(""+collect_count);
                            manlistadaper.notifyItemChanged(potion);
                        }else{
                            showShortToast(collect.getMessage());
                        }

                    }
                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }
    private void getUserComment(String user_to,String star1,String star2,String star3,String star4,String work_sn) {
        // Sends the rater's id, the rated user's id, the four ratings, the stored order number and
        // the row's work_sn.
        Api.getDefault().getUserComment(AppApplication.spImp.getUser_id(),user_to,star1,star2,star3,star4,AppApplication.spImp.getOrder_sn(),work_sn)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<Comment>(this,true) {
                    @Override
                    protected void _onNext(Comment comment) {
                        if (Integer.parseInt(comment.getCode()) == 200) {
                                showShortToast(comment.getMessage());
                            // An accepted comment opens a HongbaoDialog built from the result's id
                            // and red_money.
                            hongbaodialog=new HongbaoDialog.Builder(ManListActivity.this,comment.getResult().getId(),comment.getResult().getRed_money());
                            hongbaodialog.create().show();
                        }else{
                                // A rejected comment only shows the message; the row stays marked
                                // as evaluated.
                                showShortToast(comment.getMessage());
                            }
                    }

                    @Override
                    protected void _onError(String message) {
                            showShortToast(message);
                    }
                });
    }

}
