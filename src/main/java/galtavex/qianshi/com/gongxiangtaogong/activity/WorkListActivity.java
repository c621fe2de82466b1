/*
 * Shows four tabs of work-order lists. initView makes one ViewpagerFragment per title and gives
 * each its tab index as the int argument "key". It passes the fragments and the titles to a state
 * adapter on the ViewPager and links the sliding tab strip to that pager. getLayoutId supplies the
 * layout that holds these views.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.base.BaseFragmentStateAdapter;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.fragment.ViewpagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkListActivity extends BaseActivity {
    private SlidingTabLayout tablayout;
    /**
     * The tab order and count come from this array; index i of a title is the "key" its page's
     * fragment receives.
     */
    private final String[] mTitles = {
            "全部工单", "正在招工", "正在进行", "已经完工"
    };

    private ViewPager vpNew;

    private BaseFragmentStateAdapter basefragmentstateadapter;
    RelativeLayout toolbar_back;
    TextView toolbar_title;

    protected View rootView;

    @Override
    public void initView() {

        toolbar_back = (RelativeLayout) findViewById(R.id.toolbar_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        tablayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        vpNew = (ViewPager) findViewById(R.id.vp_new);

        toolbar_title.setText("我的工单");
        List<Fragment> listFragment = new ArrayList<>();
        // One fragment per title keeps pages and titles aligned: the third pass, i = 2, makes the
        // fragment with key 2, which sits under the third title.
        for (int i = 0; i < mTitles.length; i++) {
            ViewpagerFragment fragment = new ViewpagerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", i);
            fragment.setArguments(bundle);
            listFragment.add(fragment);
        }
        // Arrays.asList keeps the array order, so title i labels fragment i in the adapter.
        basefragmentstateadapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), listFragment, Arrays.asList(mTitles));
        vpNew.setAdapter(basefragmentstateadapter);

        // The adapter is set before this call because the tab strip builds its tabs from the
        // pager's adapter.
        tablayout.setViewPager(vpNew);
        // Opens on the first tab, index 0.
        vpNew.setCurrentItem(0);

    }

    /**
     * No presenter and no intent extras are used; the page reads nothing from the launching
     * intent.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_list;
    }

}
