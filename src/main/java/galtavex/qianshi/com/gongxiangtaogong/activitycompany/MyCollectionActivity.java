/*
 * Shows the signed-in user's collected list with paged loading. Each onResume empties the adapter,
 * resets the page to 1 and fetches that page using the user id from AppApplication.spImp. A page
 * with rows is appended and advances the page number, so the adapter's load-more callback asks for
 * the next one; an empty page or an error ends paging. Tapping a row stores its id and opens a
 * details screen. A row's buttons either open a work-list screen or send the collect request,
 * which drops that row when the reply is code 200.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activity.ChoiceWorkListActivity;
import galtavex.qianshi.com.gongxiangtaogong.adapter.MyCollectionAdapter;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Collect;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyCollect;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.MainFragment;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * onResume calls refresh, which uses this adapter, so it has to exist by then; it starts with
     * no data.
     */
    private MyCollectionAdapter mycollectionadapter;
    /**
     * The next page to request, counted from 1. It only grows after a page that has rows, so an
     * empty or failed fetch does not move it.
     */
    private int page =1;
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("我的收藏");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mycollectionadapter = new MyCollectionAdapter(R.layout.item_my_collection,null);
        mycollectionadapter.setOnLoadMoreListener(this,recyclerView);
        mycollectionadapter.setLoadMoreView(new CustomLoadMoreView());
        mycollectionadapter.setOnItemChildClickListener(this);
        mycollectionadapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mycollectionadapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before fetching makes a return from another screen reload from page 1 instead
        // of appending the same rows a second time.
        refresh();
        initData();
    }

    private void initData() {
        Api.getDefault().getMyCollect(
                AppApplication.spImp.getUser_id(),
                String.valueOf(page))
                .compose(RxSchedulers.<MyCollect>io_main())
                .subscribe(new RxSubscriber<MyCollect>(this,false) {
                    @Override
                    protected void _onNext(MyCollect myCollect) {
                        // For example, if page 3 returns 10 rows, they are appended, page becomes
                        // 4 and the loader is re-armed for the next scroll to the end.
                        if(myCollect.getUsers().size() !=0 ){
                            mycollectionadapter.addData(myCollect.getUsers());
                            page++;
                            mycollectionadapter.loadMoreComplete();
                        }else{
                            mycollectionadapter.loadMoreEnd(true);
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // An error also ends paging, so no later page is requested until the next
                        // onResume resets to page 1.
                        mycollectionadapter.loadMoreEnd(true);
                    }
                });
    }

    public void refresh() {
        mycollectionadapter.setNewData(new ArrayList<MyCollect.UsersBean>());
        page = 1;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }


    @Override
    public void onLoadMoreRequested() {
        initData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The id reaches the next screen through AppApplication.spImp, not through intent extras;
        // position indexes the adapter's current data.
        AppApplication.spImp.setMsg_to(  mycollectionadapter.getData().get(position).getId());
        readyGo(DetailsOfTheManActivity.class);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_fasongyaoqing:
                // This branch uses no row data; only the static flag changes before the screen
                // opens.
                MainFragment.yaoqing = 0;
                readyGo(ChoiceWorkListActivity.class);
                break;
            case R.id.iv_shoucang:
                getCollect(position);
                break;
        }
    }

    /**
     * Sends the collect request for the item at this position; on code 200 that item's row is
     * removed from the list.
     */
    private void getCollect(final int potion) {
        final MyCollect.UsersBean user = mycollectionadapter.getData().get(potion);
        Api.getDefault().getCollect(
                AppApplication.spImp.getUser_id(),
                user.getId()
        ).compose(RxSchedulers.<Collect>io_main())
                .subscribe(new RxSubscriber<Collect>(this, false) {
                    @Override
                    protected void _onNext(Collect collect) {
                        if (Integer.parseInt(collect.getCode()) == 200) {
                            // The row is looked up again, as rows removed or a list reloaded
                            // meanwhile move it from the place that was tapped.
                            int row = mycollectionadapter.getData().indexOf(user);
                            // An index of -1 means the row is no longer in the list, and then
                            // nothing is removed.
                            if (row >= 0) {
                                mycollectionadapter.remove(row);
                                mycollectionadapter.notifyItemChanged(row);
                            }

                        } else {
                            showShortToast(collect.getMessage());
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);

                    }
                });
    }
}
