/*
 * Shows four tabbed pages of WorkListFragment in a ViewPager under a sliding tab strip, one page
 * for each stage title in mTitles. initView builds the fragments and gives them, with the titles,
 * to a state adapter. It then attaches the adapter to the pager and the pager to the tab strip.
 * Finally it adds a page change listener that shows a toast when the pager starts settling.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.base.BaseFragmentStateAdapter;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.WorkListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoingActivity extends BaseActivity{

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.vp_new)
    ViewPager vpNew;
    private BaseFragmentStateAdapter fragmentAdapter;
    /**
     * Tab titles in page order. The loop in initView creates one fragment per title, so its count
     * of 4 must match the number of titles.
     */
    private final String[] mTitles = {
            "待到达", "待确认", "待完工", "待验收"
    };

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        showShortToast("aaaaaa");
        title.setText("正在进行");
        List<Fragment> list = new ArrayList<>();
        // Every page is a WorkListFragment created without arguments, so nothing here tells a page
        // which stage it shows.
        for (int i = 0; i < 4; i++) {
            list.add(new WorkListFragment());
        }

        fragmentAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), list, Arrays.asList(mTitles));
        vpNew.setAdapter(fragmentAdapter);

        // The pager gets its adapter first because the tab strip reads the pages and titles from
        // that adapter when it is attached.
        tablayout.setViewPager(vpNew);

        initPageChangeListener();

    }

    private void initPageChangeListener() {

        // setOnPageChangeListener fills a single listener slot on the pager, so another call to it
        // would replace this listener.
        vpNew.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state){
                    case ViewPager.SCROLL_STATE_IDLE:
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    // SETTLING is reached after a drag is released or a tab is picked, while the
                    // pager animates to its final page.
                    case ViewPager.SCROLL_STATE_SETTLING:

                        showShortToast("onPageScrollStateChanged------>2");

                        break;
                }
            }
        });
    }


}
