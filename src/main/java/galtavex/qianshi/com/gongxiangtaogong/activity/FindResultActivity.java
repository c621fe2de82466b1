/*
 * Shows a paged list of search results for a keyword, starting from the keyword passed in the
 * bundle under "string" and restarting whenever the user presses Enter in the search box. refresh
 * empties the adapter and resets page to 1, and getIndex then requests that page, appends its
 * users and advances page. The adapter's load-more callback calls getIndex again for each
 * following page. Tapping a row opens a detail screen for that row's id. Tapping a row's collect
 * icon sends a toggle request and, on success, flips the row's collected flag and count in place.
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
import galtavex.qianshi.com.gongxiangtaogong.adapter.MainViewPagerAdaper2;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Collect;
import galtavex.qianshi.com.gongxiangtaogong.bean.MainCompany;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.MainFragment;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.CustomLoadMoreView;

import java.util.ArrayList;

public class FindResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbar_back;
    private MainViewPagerAdaper2 mainviewpageradaper2;
    /**
     * Next page to request, counting from 1; it is advanced only after a successful, non-empty
     * page and set back to 1 by refresh.
     */
    private int page = 1;
    /**
     * Id of the row whose collect icon was tapped last; onItemChildClick sets it just before
     * getCollect sends it.
     */
    private String staff_id;
    /**
     * Search keyword sent with every page request; it is replaced by the trimmed box text on
     * Enter.
     */
    private String key;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Bundle.getString returns null when the "string" extra is absent, and that null would
        // then be sent as the keyword.
        key=bundle.getString("string");
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; refresh in this method gives it an empty list before
        // the first request.
        mainviewpageradaper2 = new MainViewPagerAdaper2(R.layout.item_main2, null);
        recyclerView.setHasFixedSize(true);
        // Shown while the adapter holds no rows; it is inflated against the RecyclerView's parent
        // for layout params but not attached to it.
        mainviewpageradaper2.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false));
        // From here on the adapter calls onLoadMoreRequested as the user scrolls near the end of
        // the list.
        mainviewpageradaper2.setOnLoadMoreListener(this, recyclerView);
        mainviewpageradaper2.setOnItemClickListener(this);
        mainviewpageradaper2.setLoadMoreView(new CustomLoadMoreView());
        mainviewpageradaper2.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mainviewpageradaper2);
        // refresh must come first so the first request asks for page 1 into an empty list.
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
                // Only the key-down half of Enter is handled, so one press starts one search;
                // returning false still lets the EditText process the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // An empty box still starts a search, with an empty keyword.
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
        // The row's id is stored through AppApplication.spImp before DetailsOfTheManActivity
        // opens; position indexes the adapter's current data.
        AppApplication.spImp.setMsg_to(mainviewpageradaper2.getData().get(position).getId());
        readyGo(DetailsOfTheManActivity.class);

    }

    public void refresh() {
        // Replacing the data drops every row loaded by earlier searches or pages.
        mainviewpageradaper2.setNewData(new ArrayList<>());
        page = 1;
    }

    @Override
    public void onLoadMoreRequested() {
        getIndex();

    }

    private void getIndex() {
        // Sends the user id, the fixed "post_time" argument, key and page as text; after two
        // non-empty pages, for example, page is 3 and "3" is sent.
        Api.getDefault().getIndex(AppApplication.spImp.getUser_id(), "post_time", key, String.valueOf(page))
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<MainCompany>(this, true) {
                    @Override
                    protected void _onNext(MainCompany mainCompany) {
                        if (Integer.parseInt(mainCompany.getCode()) == 200) {
                            // An empty users list is taken as the end of the results, so load-more
                            // stops instead of requesting further pages.
                            if (mainCompany.getUsers().size() != 0) {
                                mainviewpageradaper2.addData(mainCompany.getUsers());
                                // page rises only here, so a failed or empty response leaves it
                                // unchanged.
                                page++;
                                mainviewpageradaper2.loadMoreComplete();
                            } else {
                                mainviewpageradaper2.loadMoreEnd(true);
                            }
                        } else {
                            // Any code other than 200 shows the server message and stops
                            // load-more, the same as an empty page.
                            showShortToast(mainCompany.getMessage());
                            mainviewpageradaper2.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request also stops load-more, and page stays where it was.
                        mainviewpageradaper2.loadMoreEnd(true);
                        showShortToast(message);
                    }
                });
    }

    /**
     * position must still point at the tapped row when the response arrives, because the flag and
     * count are changed at that index.
     */
    private void getCollect(final int position) {
        Api.getDefault().getCollect(AppApplication.spImp.getUser_id(), staff_id)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<Collect>(this, false) {
                    @Override
                    protected void _onNext(Collect collect) {
                        if (Integer.parseInt(collect.getCode()) == 200) {
                            // The collect count arrives as text and is parsed to an int so it can
                            // be adjusted.
                            int coll = mainviewpageradaper2.getData().get(position).getIs_collect();
                            int num = Integer.valueOf(mainviewpageradaper2.getData().get(position).getCollect_count());
                            // A 0 flag becomes 1 with the count raised by one, otherwise the flag
                            // becomes 0 and the count drops by one; for example, flag 0 with count
                            // "5" becomes flag 1 with count "6".
                            if (coll == 0) {
                                mainviewpageradaper2.getData().get(position).setIs_collect(1);
                                num++;
                            } else {
                                mainviewpageradaper2.getData().get(position).setIs_collect(0);
                                num--;
                            }
                            mainviewpageradaper2.getData().get(position).setCollect_count(num + "");
                            // Only the changed row is redrawn, so the rest of the list keeps its
                            // state.
                            mainviewpageradaper2.notifyItemChanged(position);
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
                staff_id = mainviewpageradaper2.getData().get(position).getId();
                getCollect(position);
                break;
            //发送邀请
            case R.id.btn_fasongyaoqing:
                // The static MainFragment.yaoqing is set to 0 before ChoiceWorkListActivity opens.
                MainFragment.yaoqing=0;
                readyGo(ChoiceWorkListActivity.class);
                break;
            // Taps on any other child view are ignored.
            default:
        }
    }

    @Override
    public int getLayoutId() {
        // This screen uses the same activity_find layout as FindResultActivity2.
        return R.layout.activity_find;
    }
}
