/*
 * Launch screen that first asks the server for the current version. If the server reports code 200
 * with a version name that differs from the installed one, a dialog offers a download. The
 * downloaded APK is checked for a matching package name and signatures and then installed, with a
 * detour to the unknown-sources setting on Android O and up. In every other case, after a 1.5 s
 * pause, a background thread routes the user to login, a setup step or a main screen, and
 * registers the user id as the JPush alias through mHandler.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.maning.updatelibrary.InstallUtils;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.PreferencesUtils;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.MainActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Verson;
import galtavex.qianshi.com.gongxiangtaogong.dialog.UpDateDialog;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;
import galtavex.qianshi.com.gongxiangtaogong.utils.Utils;

import java.util.Arrays;
import java.util.Set;

public class WelcomeActivicy extends BaseActivity {

    /**
     * The Message what value for setting the JPush alias, used by showSplash and by the retry in
     * mAliasCallback.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Built in initView before the version request, because _onNext shows it and the install path
     * later cancels or reshows it.
     */
    private UpDateDialog updatedialog;
    /**
     * Guard so a second tap on the update button does not start a second download; reset on
     * completion or failure.
     */
    private int click = 0;
    /**
     * The download that waits for the unknown-sources permission, and the file it left.
     */
    private InstallUtils.DownloadCallBack downloadCallBack;
    /**
     * Set only before the settings detour and read back in onActivityResult.
     */
    private String apkPath;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activicy_welcome;
    }

    @Override
    public void initView() {
        // Reset each time the view is set up, so the first tap on the update button starts a
        // download.
        click = 0;
        // The dialog style is looked up by name at run time; getIdentifier returns 0 if no style
        // named MyDialog exists.
        updatedialog = new UpDateDialog(this, getResources().getIdentifier("MyDialog", "style", getPackageName()));
        // Routing waits for the version answer: showSplash runs only from the callbacks below, so
        // a pending update keeps the user on this screen.
        getVerson();
    }


    private void showSplash() {
        // Runs off the UI thread so the 1.5 s pause does not block drawing; mHandler carries the
        // alias call back to the thread that created it.
        new Thread() {
            public void run() {
                super.run();
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // No stored user_id means the user is not logged in, so login opens without
                // setting an alias.
                if (TextUtils.isEmpty(PreferencesUtils.getString(WelcomeActivicy.this, "user_id"))) {
                    readyGo(LoginActivity.class);
                } else {
                    // The alias message is queued before routing, and its handler calls finish as
                    // well.
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, AppApplication.spImp.getUser_id()));
                    // Setup is checked in order: user type, then province, then card image. The
                    // first empty one chooses the screen, so a user with a type but no province
                    // lands on AddPlaceOnceActivity.
                    if (StringUtils.isEmpty(AppApplication.spImp.getUser_type())) {  //未选择公司或者员工
                        readyGo(ChooseActivity.class);
                        finish();
                    } else if (StringUtils.isEmpty(AppApplication.spImp.getProvince())) {  //选择地址

                        readyGo(AddPlaceOnceActivity.class);
                        finish();
                    } else if (StringUtils.isEmpty(AppApplication.spImp.getCard_img())) {  //完善个人信息

                        readyGo(PersonActivity.class);
                        finish();
                    } else {
                        // Type "2" opens MainActivity; any other non-empty type opens
                        // MainStaffActivity.
                        if (AppApplication.spImp.getUser_type().equals("2")) {
                            readyGo(MainActivity.class);
                            finish();
                        } else {
                            readyGo(MainStaffActivity.class);
                            finish();
                        }
                    }
                }
                // Reached on every path, including login, so this screen always closes after
                // routing.
                finish();
            }

        }.start();

    }

    /**
     * 更新版本
     */
    private void getVerson() {
        Api.getDefault().getVerson()
                .compose(RxSchedulers.<Verson>io_main())
                .subscribe(new RxSubscriber<Verson>(this, false) {
                    @Override
                    protected void _onNext(Verson verson) {
                        // parseInt throws on a non-numeric code; only 200 can offer an update, and
                        // any other code goes on to the splash.
                        if (Integer.parseInt(verson.getCode()) == 200) {
                            String versionName = Utils.getVersionName(WelcomeActivicy.this);
                            // Plain string equality: any difference, including an older version on
                            // the server or "1.2" against "1.2.0", shows the dialog.
                            if (!versionName.equals(verson.getResult().getVersion())) {
                                // Back presses and taps outside cannot dismiss it.
                                updatedialog.setCancelable(false);
                                updatedialog.setCanceledOnTouchOutside(false);
                                updatedialog.show();
                                updatedialog.getSureBtn().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (click == 0) {
                                            click = 1;
                                            InstallUtils.with(WelcomeActivicy.this)
                                                    //必须-下载地址
                                                    .setApkUrl(verson.getResult().getUrl())
                                                    .setApkName("update")
                                                    //非必须-下载回调
                                                    .setCallBack(downloadCallBack = new InstallUtils.DownloadCallBack() {
                                                        @Override
                                                        public void onStart() {

                                                        }

                                                        @Override
                                                        public void onComplete(String path) {

                                                            click = 0;
                                                            // The downloaded file is installed only if it has
                                                            // this app's package name and the same signatures;
                                                            // else the dialog stays for another try.
                                                            if (!isSignedLikeThisApp(path)) {
                                                                Toast.makeText(WelcomeActivicy.this, "安装失败", Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }
                                                            // The dialog closes only after the file passes the
                                                            // signature check.
                                                            updatedialog.cancel();
                                                            //先判断是否有安装未知来源应用的权限
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                                                                // Request 1000 opens this app's unknown-sources
                                                                // page, and the path waits in apkPath until the user
                                                                // returns.
                                                                Uri packageURI = Uri.parse("package:" + WelcomeActivicy.this.getPackageName());
                                                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                                                apkPath = path;
                                                                startActivityForResult(intent, 1000);
                                                            } else {
                                                                InstallUtils.installAPK(WelcomeActivicy.this, path, new InstallUtils.InstallCallBack() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        Toast.makeText(WelcomeActivicy.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                                                                    }

                                                                    @Override
                                                                    public void onFail(Exception e) {
                                                                        Toast.makeText(WelcomeActivicy.this, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                });
                                                            }

                                                        }

                                                        @Override
                                                        public void onLoading(long total, long current) {
                                                            // Percent from bytes: with total 2,000,000 and
                                                            // current 500,000, 100*500,000/2,000,000 gives 25.
                                                            // The product is computed in long before it is
                                                            // turned into an int.
                                                            updatedialog.getPb_NUM().setProgress(Integer.parseInt(String.valueOf(100 * current / total)));
                                                            Log.e("jiazai", "InstallUtils----onLoading:-----total:" + total + ",current:" + current);

                                                        }

                                                        @Override
                                                        public void onFail(Exception e) {
                                                            click = 0;
                                                            Toast.makeText(WelcomeActivicy.this, "下载失败", Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void cancle() {

                                                        }
                                                    })
                                                    .startDownload();
                                        }
                                    }
                                });
                            } else {
                                showSplash();
                            }
                        } else {
                            showSplash();
                        }
                    }

                    @Override
                    protected void _onError(String mes) {
                        // A failed version request does not block start-up, and routing goes on.
                        showSplash();
                    }
                });
    }

    /**
     * Back from the unknown-sources setting: the waiting file is installed once that is allowed,
     * else the update is offered again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1000 from the settings detour is handled here. That request is started only on
        // Android O and up, where canRequestPackageInstalls exists.
        if (requestCode == 1000) {
            if (getPackageManager().canRequestPackageInstalls()) {
                // Reruns onComplete, so the file is checked again for package name and signature
                // before it is installed.
                downloadCallBack.onComplete(apkPath);
            } else {
                updatedialog.show();
            }
        }
    }


    private void dingwei() {

    }

    /**
     * Accepts the file at path only if the package manager can read it, its package name equals
     * this app's, and its signature array is non-empty and equal element by element, in order, to
     * the installed app's.
     */
    private boolean isSignedLikeThisApp(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find this app's own package info counts as a mismatch.
            return false;
        }
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 closes the screen, 6002 queues the same alias again after 2000 ms, and other
            // codes are ignored.
            switch (code) {
                case 0:
                    finish();
                    break;
                case 6002:
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 2);
                    break;
            }
        }
    };

    /**
     * Created with the default constructor while the activity is being constructed, so it handles
     * messages on the main thread's looper.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // msg.obj is the user id, so String.valueOf gives the text "null" if the id is
                    // null.
                    JPushInterface.setAlias(WelcomeActivicy.this, String.valueOf(msg.obj), mAliasCallback);
                    // Closes the screen after every alias attempt, including retries.
                    finish();
                    break;
            }
        }
    };

}
