/*
 * Builds the company home screen as a FragmentTabHost with one tab per entry of three parallel
 * arrays, plus a release button. initView wires the release click and two RxManager events, then
 * calls initFragment, which adds the tabs and may jump to tab 3 based on the launching intent. The
 * "index" event switches tabs later, using the same array order. The back key is routed to exit,
 * which uses exitTime to require a second press within two seconds before the process ends.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.xusangbo.basemoudle.base.BaseActivity;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.MainFragment;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.MeFragment;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.MessageFragment;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.WorkListFragment;

import rx.functions.Action1;

/**
 * Company home screen with four tabs and a 发布 entry that opens ReleaseActivity; fragmentArray,
 * texts and imageButton are matched by index.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private FragmentTabHost fragmentTabHost;

    /**
     * The array order defines the tab indices: index 3 is MeFragment, which the "key" extra and
     * the "index" event both depend on.
     */
    private Class[] fragmentArray = {MainFragment.class, WorkListFragment.class, MessageFragment.class, MeFragment.class};

    private String[] texts = {"首页", "工单", "消息", "我的"};

    /**
     * The first two tabs share the same selector drawable.
     */
    private int[] imageButton = {R.drawable.selector_staff_main, R.drawable.selector_staff_main,
            R.drawable.selector_staff_message, R.drawable.selector_staff_me};

    @Override
    public void initView() {
        fragmentTabHost = (FragmentTabHost) findViewById(R.id.tabHost);
        findViewById(R.id.tv_release).setOnClickListener(this);
        // "login" 事件关闭首页（退出登录）
        mRxManager.on("login", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                finish();
            }
        });
        mRxManager.on("index", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // The event payload is used directly as a tab position, so senders must use the
                // indices 0 to 3 of the arrays above.
                fragmentTabHost.setCurrentTab(integer);
            }
        });
        initFragment();
    }

    /**
     * 初始化Fragment
     */
    public void initFragment() {
        // setup must run before any addTab call. R.id.maincontent is the container the tab
        // fragments are placed into.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.maincontent);
        // The loop length comes from texts, so fragmentArray and imageButton need at least as many
        // entries.
        for (int i = 0; i < texts.length; i++) {
            // The tab text also serves as the tab tag, so the texts must stay unique.
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(texts[i]).setIndicator(getView(i));
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
        }
        // Removes the dividers between tab indicators.
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        // "key" 为 100 时打开“我的”
        if (getIntent().getExtras() != null && getIntent().getExtras().getInt("key", -1) == 100) {
            // Extras without "key" give -1, which keeps the default first tab.
            fragmentTabHost.setCurrentTab(3);
        }
    }

    private View getView(int index) {
        // Each tab gets its own inflated view_tab layout showing the matching icon and text.
        View view = View.inflate(this, R.layout.view_tab, null);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView text = (TextView) view.findViewById(R.id.text);
        image.setImageResource(imageButton[index]);
        text.setText(texts[index]);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_release) {  //发布工单
            readyGo(ReleaseActivity.class);
        }
    }

    /**
     * Time of the last back press that showed the hint. At 0, the first press always shows the
     * hint, because the current time is far more than 2000 ms past it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key never reaches super, so exit alone decides what happens.
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // 两秒内再按一次退出
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_company;
    }

    @Override
    public void initPresenter() {

    }
}
