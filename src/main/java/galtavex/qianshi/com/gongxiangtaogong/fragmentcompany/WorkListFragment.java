/*
 * Builds a four-tab pager of work-order pages: initView finds the toolbar, tab strip and
 * ViewPager, creates one ViewpagerFragment per title in mTitles with its index under "key", and
 * links the tab strip to the pager. onCreateView runs this setup and also binds ButterKnife, whose
 * Unbinder is released in onDestroyView.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentcompany;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.xusangbo.basemoudle.base.BaseFragmentStateAdapter;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.fragment.ViewpagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkListFragment extends BaseFragment2  {


    protected View rootView;
    private SlidingTabLayout tablayout;
    private ViewPager vpNew;

    private BaseFragmentStateAdapter basefragmentstateadapter;
    private final String[] mTitles = {
            "全部工单", "正在招工", "正在进行", "已经完工"
    };
    /*绑定butterknife注解*/
    Unbinder unbinder;
    TextView toolbar_title;
    RelativeLayout toolbar_back;
    /**
     * Starts false and is only ever assigned false, so the setup block in onCreateView runs on
     * every call.
     */
    boolean frist;

    public WorkListFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_work_list, container, false);

        if (!frist) {
            //当前是第一次创建后，执行的一些初始化工作
            initView();
            frist = false;

            // The Unbinder kept here is what onDestroyView releases; it is assigned only inside
            // this block.
            unbinder = ButterKnife.bind(this, rootView);
        }

        return rootView;
    }


    private void initView() {
        toolbar_back = (RelativeLayout) rootView.findViewById(R.id.toolbar_back);
        toolbar_title = (TextView) rootView.findViewById(R.id.toolbar_title);
        tablayout = (SlidingTabLayout) rootView.findViewById(R.id.tablayout);
        vpNew = (ViewPager) rootView.findViewById(R.id.vp_new);

        toolbar_title.setText("我的工单");
        toolbar_back.setVisibility(View.GONE);
        List<Fragment> fragments = new ArrayList<>();
        // The loop bound 4 matches the four titles in mTitles, and page i gets key i, so the
        // second tab's page receives key 1.
        for (int i = 0; i < 4; i++) {
            ViewpagerFragment exampleFragment = new ViewpagerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", i);

            exampleFragment.setArguments(bundle);
            fragments.add(exampleFragment);
        }
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        basefragmentstateadapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments, Arrays.asList(mTitles));
        vpNew.setAdapter(basefragmentstateadapter);
        tablayout.setViewPager(vpNew);
        vpNew.setCurrentItem(0);
        initPageChangeListener();
    }

    private void initPageChangeListener() {
        // All three callbacks are empty, so this listener reacts to no page change.
        vpNew.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //加载数据方法集合
    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, after super.onDestroyView has
        // run.
        unbinder.unbind();
    }

}
