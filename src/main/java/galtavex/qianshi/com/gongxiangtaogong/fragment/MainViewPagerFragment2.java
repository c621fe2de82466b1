/*
 * Shows one sorted, paged list of user records, with the sort chosen by the int under "key" in the
 * fragment arguments. getIndex empties the list, resets page to 1 and fetches the first page.
 * onLoadMoreRequested fetches each later page through initData with the same sort field, so paixu
 * must already be set by getIndex. Both share the page counter, which advances only when a reply
 * brings rows. Row taps open a detail screen, and child buttons toggle a collect mark or start an
 * invite, each keyed by the row's id stored in AppApplication.spImp.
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
import galtavex.qianshi.com.gongxiangtaogong.activity.ChoiceWorkListActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.DetailsOfTheManActivity;
import galtavex.qianshi.com.gongxiangtaogong.adapter.MainViewPagerAdaper2;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Collect;
import galtavex.qianshi.com.gongxiangtaogong.bean.MainCompany;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.BaseFragment2;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.MainFragment;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.CustomLoadMoreView;

import java.util.ArrayList;

public class MainViewPagerFragment2 extends BaseFragment2 implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    private MainViewPagerAdaper2 mainviewpageradaper2;
    protected View rootView;
    /**
     * Tab index read from the arguments; getIndex maps 0 to 3 onto sort fields.
     */
    private int type;
    /**
     * Sort field name sent to the server; only getIndex sets it, and initData reuses it unchanged
     * for later pages.
     */
    private String paixu;
    private Boolean one=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_viewpager2, container, false);
        // getArguments() must not be null; a missing "key" gives 0, the post_time sort.
        type = getArguments().getInt("key");
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // The adapter starts with null data; rows arrive only through addData and setNewData.
        mainviewpageradaper2 = new MainViewPagerAdaper2(R.layout.item_main2,null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true); //让RecyclerView避免重新计算大小
        mainviewpageradaper2.setOnItemChildClickListener(this);
        mainviewpageradaper2.setOnItemClickListener(this);
        // Registering with recyclerView lets the adapter call onLoadMoreRequested when the user
        // scrolls to the end of the list.
        mainviewpageradaper2.setOnLoadMoreListener(this,recyclerView);
        mainviewpageradaper2.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mainviewpageradaper2);
        // Tab 0, or a tab shown at once (a tab tap can make a new page visible before it is
        // created, when loadData is skipped), fetches as soon as its view is built; the other
        // tabs wait for loadData. The one flag keeps it from fetching again if the view is rebuilt.
        if (one&&(type==0||getUserVisibleHint())){
            getIndex();
            one=false;
        }
    }

    @Override
    protected void loadData() {
        if (mainviewpageradaper2.getData().size()!=0){
            // size is read once, so the loop removes exactly the rows present at the start, always
            // at index 0; for example, 3 rows give 3 removals of row 0.
            for(int i=0,size = mainviewpageradaper2.getData().size();i<size;i++) {
                mainviewpageradaper2.remove(0);//删除原有数据
            }
            mainviewpageradaper2.notifyDataSetChanged();

        }
        // For types 0 to 3, getIndex also swaps in an empty list and sets page to 1, so this
        // request asks for page 1.
        getIndex();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.iv_shoucang:
                getCollect(position);
                break;
            case R.id.btn_fasongyaoqing:
                // yaoqing is a static field of MainFragment, reset to 0 before the invite screen
                // opens.
                MainFragment.yaoqing=0;
                mainviewpageradaper2.getData().get(position).getId();
                // readyGo is given only the class, so the chosen row's id reaches the next screen
                // only through spImp.msg_to.
                AppApplication.spImp.setMsg_to(mainviewpageradaper2.getData().get(position).getId());
                readyGo(ChoiceWorkListActivity.class);
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // As with the invite button, the row id goes through spImp.msg_to before the detail screen
        // opens.
        AppApplication.spImp.setMsg_to(mainviewpageradaper2.getData().get(position).getId());
        readyGo(DetailsOfTheManActivity.class);
    }

    /**
     * Each known type resets the list and page, then sets the sort field: 0 post_time, 1 star, 2
     * order_count, 3 distance. Any other type skips both steps, so the request reuses the previous
     * paixu (null before any set) and the current page.
     */
    private void getIndex() {

        switch (type){
            case 0:
                refresh();
                paixu="post_time";
                break;
            case 1:
                refresh();
                paixu="star";
                break;
            case 2:
                refresh();
                paixu="order_count";
                break;
            case 3:
                refresh();
                paixu="distance";
                break;

        }
        // The query sends the user id, the sort field, an empty string and the page as text; for
        // example, the first call on tab 2 sends order_count and "1".
        Api.getDefault().getIndex(AppApplication.spImp.getUser_id(), paixu, "", String.valueOf(page))
                .compose(RxSchedulers.<MainCompany>io_main())
                .subscribe(new RxSubscriber<MainCompany>(getContext(),false) {
                    @Override
                    protected void _onNext(MainCompany mainCompany) {
                        // code is parsed as an int, so a non-numeric code throws here.
                        if (Integer.parseInt(mainCompany.getCode())==200){
                            if (mainCompany.getUsers().size()==0){
                                // An empty page marks the list as ended, so scrolling no longer
                                // asks for more.
                                mainviewpageradaper2.loadMoreEnd(true);
                            }else{
                                mainviewpageradaper2.addData(mainCompany.getUsers());
                                // page advances only after rows arrive, so the next request asks
                                // for the following page; an empty or failed reply leaves it as it
                                // is.
                                page++;
                                mainviewpageradaper2.loadMoreComplete();//刷新完成
                            }
                        }else{
                            showShortToast(mainCompany.getMessage());
                            mainviewpageradaper2.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                        mainviewpageradaper2.loadMoreEnd(true);
                    }
                });
    }

    /**
     * Fetches the next page for load-more with the current paixu and page, without any reset. It
     * handles the reply the same way getIndex does, and differs only in passing true to
     * RxSubscriber.
     */
    private void  initData() {
                //加载上拉列表数据
                Api.getDefault().getIndex(AppApplication.spImp.getUser_id(), paixu, "", String.valueOf(page))
                        .compose(RxSchedulers.<MainCompany>io_main())
                        .subscribe(new RxSubscriber<MainCompany>(getContext(), true) {
                            @Override
                            protected void _onNext(MainCompany mainCompany) {
                                if (Integer.parseInt(mainCompany.getCode()) == 200) {
                                    if (mainCompany.getUsers().size() == 0) {
                                        mainviewpageradaper2.loadMoreEnd(true);
                                    } else {
                                        // Rows are appended after the existing ones; for example,
                                        // after pages 1 and 2 have loaded, page is 3.
                                        mainviewpageradaper2.addData(mainCompany.getUsers());
                                        page++;
                                        mainviewpageradaper2.loadMoreComplete();//加载完成
                                    }
                                } else {
                                    showShortToast(mainCompany.getMessage());
                                    mainviewpageradaper2.loadMoreEnd(true);
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                showShortToast(message);
                                mainviewpageradaper2.loadMoreEnd(true);
                            }
                        });
    }




    /**
     * Sends a collect toggle for the row at potion. On a 200 reply it flips is_collect between 0
     * and 1, moves collect_count by one in the same direction, and redraws only that row. For
     * example, is_collect 0 with count "5" becomes 1 and "6", while 1 with "5" becomes 0 and "4";
     * any non-zero is_collect counts as collected.
     */
    private void getCollect(final int potion) {
        Api.getDefault().getCollect(AppApplication.spImp.getUser_id(),mainviewpageradaper2.getData().get(potion).getId())
                .compose(RxSchedulers.<Collect>io_main())
                .subscribe(new RxSubscriber<Collect>(getContext(),false) {
                    @Override
                    protected void _onNext(Collect collect) {
                        if (Integer.parseInt(collect.getCode())==200){
                            int is_colect=mainviewpageradaper2.getData().get(potion).getIs_collect();
                            // collect_count is held as a string and must parse as a decimal int,
                            // or Integer.valueOf throws.
                            int collect_count = Integer.valueOf(mainviewpageradaper2.getData().get(potion).getCollect_count());
                            if (is_colect == 0) {
                                //收藏
                                mainviewpageradaper2.getData().get(potion).setIs_collect(1);
                                showShortToast("收藏成功");
                                collect_count++;
                            } else {
                                //取消收藏
                                mainviewpageradaper2.getData().get(potion).setIs_collect(0);
                                showShortToast("取消收藏");
                                collect_count--;
                            }
                            mainviewpageradaper2.getData().get(potion).setCollect_count(""+collect_count);
                            mainviewpageradaper2.notifyItemChanged(potion);
                        }else{
                            // On a non-200 code the row is left unchanged and only the message is
                            // shown.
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
    public void onLoadMoreRequested() {
        // Load-more never resets: it asks for the current page with the sort field getIndex last
        // set.
        initData();
    }
    /**
     * setNewData swaps in a fresh empty list and page goes back to 1; getIndex calls this before
     * each first-page fetch.
     */
    public void refresh() {
        mainviewpageradaper2.setNewData(new ArrayList<MainCompany.UsersBean>());
        page = 1;
    }


}
