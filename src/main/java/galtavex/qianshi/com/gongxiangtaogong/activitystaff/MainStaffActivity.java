/*
 * Hosts the staff home screen as three fragment tabs (home, messages, me) in a FragmentTabHost.
 * initView first offers a dialog to enable notifications when they are off. It then subscribes
 * through mRxManager to "login" events, which close the screen, and to "index" events, which
 * switch to the tab given by the payload, and finally builds the tabs. A stored push flag or an
 * intent extra can choose the starting tab, and the back key uses a press-twice-to-exit scheme.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitystaff;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.xusangbo.basemoudle.base.BaseActivity;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.fragmentstaff.MainFragment;
import galtavex.qianshi.com.gongxiangtaogong.fragmentstaff.MeFragment;
import galtavex.qianshi.com.gongxiangtaogong.fragmentstaff.MessageFragment;
import galtavex.qianshi.com.gongxiangtaogong.utils.NotificationsUtils;

import rx.functions.Action1;

public class MainStaffActivity extends BaseActivity implements TabHost.OnTabChangeListener {
    @BindView(R.id.maincontent)
    FrameLayout maincontent;

    @BindView(R.id.tabHost)
    FragmentTabHost fragmentTabHost;
    //声明Fragment
    private Class[] fragmentArray = {MainFragment.class, MessageFragment.class, MeFragment.class};

    //声明文字
    private String[] texts = {"首页", "消息", "我的"};

    /**
     * Tab icon selectors, indexed in parallel with fragmentArray and texts; initFragment loops
     * over texts.length, so each array needs at least that many entries in the same order.
     */
    private int[] imageButton = {R.drawable.selector_staff_main, R.drawable.selector_staff_message
            , R.drawable.selector_staff_me};

    @Override
    public void initView() {
        quanxian();
        mRxManager.on("login", new Action1<Integer>() { //Rxjava+eventbus
            @Override
            public void call(Integer integer) {
                finish();
            }
        });
        mRxManager.on("index", new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                fragmentTabHost.setCurrentTab(integer);
            }
        });
        initFragment();
    }

    /**
     * 初始化Fragment
     */
    public void initFragment() {
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.maincontent);
        //循环 添加标签
        for (int i = 0; i < texts.length; i++) {
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(texts[i])
                    .setIndicator(getView(i));
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
        }

        fragmentTabHost.getTabWidget().setDividerDrawable(null);

        fragmentTabHost.setOnTabChangedListener(this);

        // 推送跳转：切换到“消息”界面
        if (AppApplication.spImp.getTuisongtiaoye().equals("1")) {
            // A stored push-jump flag of "1" opens the messages tab once; clearing the flag
            // afterwards keeps later launches from jumping there again.
            fragmentTabHost.setCurrentTab(1);
            AppApplication.spImp.setTuisongtiaoye("");
        }
        // An intent extra "key" equal to 100 selects the me tab. This check runs after the push
        // flag, so when both apply the me tab wins; a missing key defaults to -1 and changes
        // nothing.
        if (getIntent().getExtras() != null && getIntent().getExtras().getInt("key", -1) == 100) {
            fragmentTabHost.setCurrentTab(2);
        }
    }


    /**
     * TabHost() 加载每个 tab选项 视图
     */
    private View getView(int index) {
        View view = View.inflate(this, R.layout.view_tab, null);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView text = (TextView) view.findViewById(R.id.text);
        image.setImageResource(imageButton[index]);
        text.setText(texts[index]);
        return view;
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet, so the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // The back key skips super.onKeyDown, so only exit() decides whether the screen
            // closes.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // Two presses within 2000 ms exit: a press at t=10000 shows the toast and records 10000, a
        // second at t=11500 finishes and ends the process, but one at t=12500 just shows the toast
        // again.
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
        return R.layout.activity_main_s;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onTabChanged(String tabId) {
    }

    /**
     * Runs only when notifications are disabled for this app: shows a custom dialog whose confirm
     * button opens this app's system settings page and whose other button just dismisses it.
     */
    private void quanxian() {
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // Showing the dialog before setContentView keeps AlertDialog's own layout, installed
            // when it first shows, from replacing the custom view.
            dialog.show();
            View view_xd_pinglun = View.inflate(this, R.layout.dialog_alert, null);
            dialog.setContentView(view_xd_pinglun);
            TextView tv_dialog_context = (TextView) view_xd_pinglun.findViewById(R.id.tv_dialog_context);
            tv_dialog_context.setText("检测到您没有打开通知权限，是否去打开");
            TextView btn_confirm = (TextView) view_xd_pinglun.findViewById(R.id.btn_confirm);
            btn_confirm.setText("确定");
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From GINGERBREAD on, the intent uses the app-details settings action with a
                    // package: URI; the FROYO-and-earlier branch names the settings app's
                    // InstalledAppDetails class and passes the package as an extra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", MainStaffActivity.this.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", MainStaffActivity.this.getPackageName());
                    }
                    MainStaffActivity.this.startActivity(localIntent);
                }
            });
            TextView btn_off = (TextView) view_xd_pinglun.findViewById(R.id.btn_off);
            btn_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
    }
}
