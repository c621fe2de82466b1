/*
 * Shows a paged list of search results for a keyword, taken first from the bundle's "string" extra
 * and later from the search box when Enter is pressed. refresh clears the list and resets page,
 * and getIndex then asks getIndex2 for that page and appends its orders. The adapter's load-more
 * callback repeats getIndex for later pages. A failed page marks load-more as failed and leaves
 * page unchanged. A successful collect toggle reloads the whole list from page 1 instead of
 * editing the tapped row.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.DetailsOfTheManActivity;
import galtavex.qianshi.com.gongxiangtaogong.adapter.MainViewPagerAdaper;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Collect;
import galtavex.qianshi.com.gongxiangtaogong.bean.MainData;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.CustomLoadMoreView;

import java.util.ArrayList;

public class FindResultActivity2 extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbar_back;
    /**
     * Adapter over MainData.OrdersBean rows, built on the item_main row layout.
     */
    private MainViewPagerAdaper mainviewpageradaper;
    /**
     * Next page to request, counting from 1; it advances only after a non-empty successful page.
     */
    private int page = 1;
    /**
     * Id of the row whose collect icon was tapped; getCollect reads it, so it must be set first.
     */
    private String staff_id;
    /**
     * Current keyword; a null bundle extra leaves it null for the first request.
     */
    private String key;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        key=bundle.getString("string");
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mainviewpageradaper = new MainViewPagerAdaper(R.layout.item_main, null);
        recyclerView.setHasFixedSize(true);
        // Shown in place of the list whenever the adapter has no rows, including right after
        // refresh.
        mainviewpageradaper.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false));
        mainviewpageradaper.setOnLoadMoreListener(this, recyclerView);
        mainviewpageradaper.setOnItemClickListener(this);
        mainviewpageradaper.setLoadMoreView(new CustomLoadMoreView());
        mainviewpageradaper.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mainviewpageradaper);
        // The list is cleared and page set to 1 before the first request is sent.
        refresh();
        getIndex();
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down of Enter triggers a search, and returning false leaves the key to
                // the EditText as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyword is trimmed, and an empty result is still sent as a search.
                    key=et_search.getText().toString().trim();
                    refresh();
                    getIndex();
                }
                return false;
            }
        });
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's id is stored through AppApplication.spImp and read after
        // DetailsOfTheManActivity opens.
        AppApplication.spImp.setMsg_to(mainviewpageradaper.getData().get(position).getId());
        readyGo(DetailsOfTheManActivity.class);

    }

    @Override
    public void onLoadMoreRequested() {
        getIndex();

    }

    public void refresh() {
        mainviewpageradaper.setNewData(new ArrayList<MainData.OrdersBean>());
        page = 1;
    }
    private void getIndex() {
        // Same arguments as FindResultActivity's request: user id, "post_time", key and page as
        // text.
        Api.getDefault().getIndex2(AppApplication.spImp.getUser_id(), "post_time", key, String.valueOf(page))
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<MainData>(this, true) {
                    @Override
                    protected void _onNext(MainData mainData) {
                        if (Integer.parseInt(mainData.getCode()) == 200) {
                            // An empty orders list ends load-more; a non-empty one is appended and
                            // page moves on, so page 2 follows page 1.
                            if (mainData.getOrders().size() > 0) {
                                mainviewpageradaper.addData(mainData.getOrders());
                                page++;
                                mainviewpageradaper.loadMoreComplete();
                            } else {
                                mainviewpageradaper.loadMoreEnd(true);
                            }
                        } else {
                            showShortToast(mainData.getMessage());
                            // Unlike an empty page, a server error marks load-more as failed; page
                            // is unchanged, so the next load-more asks for the same page again.
                            mainviewpageradaper.loadMoreFail();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                        // Network or parsing errors are handled like a server error: message
                        // shown, load-more failed, page kept.
                        mainviewpageradaper.loadMoreFail();
                    }
                });
    }
    /**
     * The toggle has no row index; the reload after it refreshes every row's flag and count from
     * the server.
     */
    private void getCollect() {
        Api.getDefault().getCollect(AppApplication.spImp.getUser_id(), staff_id)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<Collect>(this, false) {
                    @Override
                    protected void _onNext(Collect collect) {
                        if (Integer.parseInt(collect.getCode()) == 200) {
                            // On success the list is reloaded from page 1.
                            refresh();
                            // getIndex must follow refresh so it sends page 1; rows beyond the
                            // first page then come back only through load-more.
                            getIndex();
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
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_shoucang:
                // staff_id is taken from the row at position just before the request that uses it.
                staff_id = mainviewpageradaper.getData().get(position).getId();
                getCollect();
                break;
            //发送邀请
            case R.id.btn_fasongyaoqing:
                // ChoiceWorkListActivity opens without any shared value being set first.
                readyGo(ChoiceWorkListActivity.class);
                break;
            default:
        }

    }

    @Override
    public int getLayoutId() {
        // The layout must contain recyclerView, et_search and toolbar_back, which the view binding
        // requires.
        return R.layout.activity_find;
    }
}
