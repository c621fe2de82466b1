/*
 * Shows every work type from the server in a three-column grid, lets the user mark some of them,
 * and returns the marked ones to the caller. Marks are stored on the data items themselves through
 * isIsbutton. Both the tap handler and the confirm handler therefore scan the adapter's data to
 * count or collect them. If AppApplication.spImp.getGongzhong() returns "0" only one item may be
 * marked; any other value allows up to five.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.adapter.ChooseWorkAdapter;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.AllWork;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.CustomLoadMoreView;

import java.util.ArrayList;

public class ChooseWorkActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private ChooseWorkAdapter chooseWorkAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_titleright)
    TextView toolbarTitleright;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choosework;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("选择工种");
        toolbarTitleright.setVisibility(View.VISIBLE);
        toolbarTitleright.setText("确定");
        // With a null list the adapter keeps its own empty list, which initData later appends to.
        chooseWorkAdapter = new ChooseWorkAdapter(R.layout.item_choosework, null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(chooseWorkAdapter);
        chooseWorkAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Taps on the tv_name child view do the marking; whole-item clicks are registered but do
        // nothing.
        chooseWorkAdapter.setOnItemChildClickListener(this);
        chooseWorkAdapter.setOnItemClickListener(this);

        //加载工种列表
        initData();

    }

    private void initData() {
        Api.getDefault().getAllWork()
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<AllWork>(ChooseWorkActivity.this, false) {
                    @Override
                    protected void _onNext(AllWork allWork) {
                        // Here the code is compared as text; any other code leaves the grid empty
                        // and shows no message.
                        if (allWork.getCode().equals("200")) {
                            chooseWorkAdapter.addData(allWork.getResult());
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
        if (view.getId() == R.id.tv_name) {
            int count;
            // equals is called on the returned value, so getGongzhong must not return null.
            if (AppApplication.spImp.getGongzhong().equals("0")) {
                //判断点击的item数据的isbutton
                if(chooseWorkAdapter.getData().get(position).isIsbutton()){
                    //为true取消选择，为false就加到已选中列表
                    chooseWorkAdapter.getData().get(position).setIsbutton(false);
                    // Tapping a marked item unmarks it and returns before any counting, so the
                    // limit never blocks a deselection.
                    chooseWorkAdapter.notifyItemChanged(position);
                    return;
                }

                //单选
                count = 0;
                // Counts the marks across all items. With one already marked, count is 1 and the
                // tap is refused, so at most one item stays marked.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (chooseWorkAdapter.getData().get(i).isIsbutton())
                        count++;
                }
                //如果不为0 则已经选了一个
                if (count > 0) {
                    showShortToast("只能选择一个工种");
                    return;
                }
                if (!chooseWorkAdapter.getData().get(position).isIsbutton()) {
                    chooseWorkAdapter.getData().get(position).setIsbutton(true);
                    chooseWorkAdapter.notifyItemChanged(position);
                }
            } else {
                //多选
                //判断点击的item数据的isbutton
                if(chooseWorkAdapter.getData().get(position).isIsbutton()){
                    //为true取消选择，为false就加到已选中列表
                    chooseWorkAdapter.getData().get(position).setIsbutton(false);
                    chooseWorkAdapter.notifyItemChanged(position);
                    return;
                }
                count = 0;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (chooseWorkAdapter.getData().get(i).isIsbutton())
                        count++;
                }
                // The tapped item is unmarked at this point, so the count covers only the others.
                // Five existing marks give count 5 and refuse a sixth, while four give count 4 and
                // allow the fifth.
                if (count > 4) {
                    showShortToast("选择的工种不能大于5");
                    return;
                } else {
                    if (!chooseWorkAdapter.getData().get(position).isIsbutton()) {
                        chooseWorkAdapter.getData().get(position).setIsbutton(true);
                        chooseWorkAdapter.notifyItemChanged(position);
                    }
                }
            }


        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @OnClick(R.id.toolbar_titleright)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_titleright:
                //收集已选工种
                ArrayList<AllWork.ResultBean> checkedWorks = new ArrayList<>();
                int count = 0;
                for (int i = 0; i < chooseWorkAdapter.getData().size(); i++) {
                    if (chooseWorkAdapter.getData().get(i).isIsbutton()) {
                        checkedWorks.add(chooseWorkAdapter.getData().get(i));
                        count++;
                    }
                }
                // Confirming with nothing marked shows a prompt and leaves the screen open.
                if (count == 0) {
                    showShortToast("请选择工种");
                    return;
                }
                //点击确定数据返回
                Intent intent = new Intent();
                // The caller receives the marked items as the ArrayList extra "allList" with
                // result code 2, and its result handling must match both.
                intent.putExtra("allList", checkedWorks);
                setResult(2, intent);
                finish();
                break;

        }
    }
}
