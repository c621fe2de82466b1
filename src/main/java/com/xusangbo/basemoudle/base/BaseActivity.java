/*
 * Base screen that sets the layout, binds views, creates a per-screen RxManager and finds the
 * shared toolbar views. It then calls the subclass hooks in a fixed order: getLayoutId,
 * initPresenter, getBundleExtras (only when the intent has extras), then initView. onDestroy
 * undoes this by closing the loading dialog, unbinding the views and ending every subscription
 * held by mRxManager. Helpers cover starting screens with optional extras, a reused loading
 * dialog, toasts, dialing and two-decimal formatting.
 */
package com.xusangbo.basemoudle.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.xusangbo.basemoudle.baserx.RxManager;
import com.xusangbo.basemoudle.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import galtavex.qianshi.com.gongxiangtaogong.R;

/**
 * 所有界面的基类：设置布局、绑定控件、取标题栏，再交给子类 initView()
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Points to this activity once onCreate has run and is null before that.
     */
    public Context mContext;
    /**
     * Created fresh in each onCreate and cleared in onDestroy, so listeners registered through it
     * live only as long as this screen.
     */
    public RxManager mRxManager;
    /** 标题栏控件，布局里没有时为 null */
    protected TextView title;
    protected TextView titleright;
    protected View back;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding and before the toolbar lookups below, which search
        // the content view.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Created before initPresenter, so presenters can register bus listeners and subscriptions
        // while they are set up.
        mRxManager = new RxManager();
        initPresenter();
        // These are looked up after initPresenter but before getBundleExtras and initView, so both
        // of those hooks may use the toolbar fields.
        title = (TextView) findViewById(R.id.toolbar_title);
        titleright = (TextView) findViewById(R.id.toolbar_titleright);
        back = findViewById(R.id.toolbar_back);
        if (back != null) {
            // 默认返回关闭界面；子类可再设置自己的监听
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // getBundleExtras is skipped entirely when the intent has no extras, so subclasses cannot
        // rely on it to set defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps a showing ProgressDialog from outliving its window.
        cancelLoadingDialog();
        unbinder.unbind();
        // CompositeSubscription.clear unsubscribes every bus listener and every added subscription
        // of this screen.
        mRxManager.clear();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    protected abstract void getBundleExtras(Bundle extras);

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * A null bundle starts the screen with no extras; otherwise all of the bundle's entries are
     * put into the intent.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    /**
     * The started screen's result comes back to onActivityResult with the same requestCode.
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String text) {
        ToastUtils.showShortToast(this, text);
    }

    /**
     * Creates one dialog lazily and reuses it after that. A call while it is already showing does
     * nothing, and nothing is shown once the activity is finishing.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** 打开拨号界面并填入号码 */
    protected void callPhone(String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; the number is
        // passed as given after "tel:".
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** 保留两位小数，如 "12.50"（小数点总是 '.'） */
    protected String doubleToString(double num) {
        // The pattern has no grouping separator, so 1234.567 becomes "1234.57"; DecimalFormat
        // rounds half-even by default.
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(num);
    }
}
