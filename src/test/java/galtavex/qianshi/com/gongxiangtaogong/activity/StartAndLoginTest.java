/*
 * Covers the app's entry paths against the stub server: how WelcomeActivicy routes a stored user,
 * the version check and its update dialog, and registration, login and password reset with SMS
 * codes. It also covers the user agreement page and QQ/WeChat login through ShareSDK test users.
 * The helpers run pending main-thread work before each click, wait for a fresh SMS code, and drain
 * the recorded starts. tearDown puts ShareSDK and the server version back after each test, so one
 * test's settings do not reach the next.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.xusangbo.basemoudle.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.MainActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.dialog.UpDateDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 启动路由、版本更新、注册、登录、找回密码、用户协议与 QQ/微信登录 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        // Removes test users set through ShareSDK and restores the server version to "1.0".
        ShareSDK.reset();
        TestSupport.server().setVersion("1.0");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** ButterKnife 的点击防抖在主线程复位，所以点击前先跑完主线程 */
    private static void click(Activity a, int id) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** 点击后等到服务器发出该号码的验证码 */
    private static String requestCode(Activity a, int id, final String tel) {
        // Noting the code held beforehand means an old code for the same number is not mistaken
        // for the new one.
        final String before = TestSupport.server().smsCode(tel);
        click(a, id);
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String code = TestSupport.server().smsCode(tel);
                return code != null && !code.equals(before);
            }
        });
        // Returns the code just sent, ready to type into the form.
        return TestSupport.server().smsCode(tel);
    }

    /** 本应用启动的下一个界面（跳过权限申请），没有则为 null */
    private static Intent nextStarted() {
        // Idles first so that starts queued on the main thread are recorded before the queue is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent i;
        do {
            i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    @Test
    public void welcomeRoutesByWhatTheStoredUserLacks() {
        // A user id alone is stored. Each launch below adds one more field, and the route moves
        // one step forward: ChooseActivity, then AddPlaceOnceActivity, PersonActivity and
        // MainActivity.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "user_id", "5");
        AppApplication.spImp.setUser_id("5");
        Robolectric.setupActivity(WelcomeActivicy.class);
        TestSupport.awaitStarted(ChooseActivity.class);
        AppApplication.spImp.setUser_type("2");
        Robolectric.setupActivity(WelcomeActivicy.class);
        TestSupport.awaitStarted(AddPlaceOnceActivity.class);
        AppApplication.spImp.setProvince("浙江省");
        Robolectric.setupActivity(WelcomeActivicy.class);
        TestSupport.awaitStarted(PersonActivity.class);
        AppApplication.spImp.setCard_img("card.jpg");
        Robolectric.setupActivity(WelcomeActivicy.class);
        TestSupport.awaitStarted(MainActivity.class);
    }

    @Test
    public void otherServerVersionOffersUpdateThatFailsToInstall() {
        // A server version other than the app's makes the welcome screen show the update dialog.
        TestSupport.server().setVersion("2.0");
        Robolectric.setupActivity(WelcomeActivicy.class);
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UpDateDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so the user cannot skip the update.
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        // Only the first download of the update file fails. The retry downloads, and it is
        // installing that then fails.
        TestSupport.server().failNext("update.apk");
        dialog.findViewById(R.id.sureBtn).performClick();
        TestSupport.awaitToast("下载失败");
        dialog.findViewById(R.id.sureBtn).performClick();  // 下载失败后可以再试
        TestSupport.awaitToast("安装失败");
        assertTrue(dialog.isShowing());
        // After both failures the dialog stays open and no screen is started.
        assertNull(nextStarted());
    }

    @Test
    public void versionCheckRefusedOrFailedGoesOn() {
        // Both a refused and a failed version check let startup go on. With no stored user, that
        // means the login screen.
        TestSupport.server().refuseNext("HomePage/Verson");
        Robolectric.setupActivity(WelcomeActivicy.class);
        TestSupport.awaitStarted(LoginActivity.class);
        TestSupport.server().failNext("HomePage/Verson");
        Robolectric.setupActivity(WelcomeActivicy.class);
        TestSupport.awaitStarted(LoginActivity.class);
    }

    @Test
    public void registerWithSmsCode() {
        String tel = "13901000001";
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        click(a, R.id.tv_password);
        click(a, R.id.bt_register);
        // The register form checks in this order: account, code, then whether a code was requested
        // at all. "000000" is typed without any request, so it reaches the third check.
        assertEquals("账号为空,请重新输入", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone2, tel);
        type(a, R.id.et_password2, "abc123");
        click(a, R.id.bt_register);
        assertEquals("验证码为空,请重新输入", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_yanzhengma, "000000");
        click(a, R.id.bt_register);
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_yanzhengma, requestCode(a, R.id.bt_phoneDentify, tel));
        click(a, R.id.bt_register);
        TestSupport.awaitStarted(ChooseActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new account can log in through the Api with the password chosen here.
        assertEquals("200", Api.getDefault().getLogin(tel, "abc123").toBlocking().first().getCode());
    }

    @Test
    public void loginRefusesWrongPasswordThenRoutesHome() {
        String tel = "13901000002";
        TestSupport.signIn(tel, "2");
        // Clears the ids saved by signIn, so the app starts signed out while the account stays on
        // the server.
        PreferencesUtils.clearAll(RuntimeEnvironment.getApplication());
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        click(a, R.id.bt_login);
        assertEquals("账号为空,请重新输入", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, tel);
        type(a, R.id.et_password, "bad");
        click(a, R.id.bt_login);
        TestSupport.awaitToast("密码错误");
        type(a, R.id.et_password, "123456");
        click(a, R.id.bt_login);
        TestSupport.awaitStarted(MainActivity.class);
        // After login the stored province is "浙江省".
        assertEquals("浙江省", AppApplication.spImp.getProvince());
    }

    @Test
    public void retrievePasswordWithSmsCode() {
        String tel = "13901000003";
        TestSupport.signIn(tel, "1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_retrievepassword);
        RetrievePasswordActivicy a = Robolectric.buildActivity(RetrievePasswordActivicy.class,
                TestSupport.awaitStarted(RetrievePasswordActivicy.class)).setup().get();
        type(a, R.id.et_phone, tel);
        click(a, R.id.btn_yes);
        // With the phone filled in but the new password empty, the reset is refused before any
        // code is checked.
        assertEquals("新密码为空,请重新输入", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_newpsw, "654321");
        type(a, R.id.et_yanzhengma, requestCode(a, R.id.tv_huoquyanzhengma, tel));
        click(a, R.id.btn_yes);
        TestSupport.awaitToast("密码已重置");
        // A successful reset finishes the activity, and the old password is replaced by "654321".
        assertTrue(a.isFinishing());
        assertEquals("200", Api.getDefault().getLogin(tel, "654321").toBlocking().first().getCode());
    }

    @Test
    public void userAgreementOpensInWebView() {
        click(Robolectric.setupActivity(LoginActivity.class), R.id.tv_web);
        Intent i = TestSupport.awaitStarted(WebActivity.class);
        WebActivity w = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        WebView web = (WebView) w.findViewById(R.id.wv_web_view);
        // The WebView loads exactly the URL passed in the "url" extra.
        assertEquals(i.getStringExtra("url"), Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(i.getStringExtra("url").contains("agreement"));
    }

    @Test
    public void qqAndWechatSignInRefusedWithoutClientThenLogIn() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // Clears earlier toasts so the null check below covers only these two clicks.
        ShadowToast.reset();
        click(a, R.id.bt_qq);
        click(a, R.id.bt_weixin);
        // Without a test user, neither button starts a screen or shows a toast.
        assertNull(nextStarted());
        assertNull(ShadowToast.getTextOfLatestToast());
        ShareSDK.setTestUser(QQ.NAME, "qq-13901000004", "QQ用户", "");
        click(a, R.id.bt_qq);
        TestSupport.awaitStarted(ChooseActivity.class);
        ShareSDK.setTestUser(Wechat.NAME, "wx-13901000005", "微信用户", "");
        // A new LoginActivity is built for the WeChat attempt.
        a = Robolectric.setupActivity(LoginActivity.class);
        click(a, R.id.bt_weixin);
        TestSupport.awaitStarted(ChooseActivity.class);
        TestSupport.awaitToast("登录成功");
        // The WeChat login starts only ChooseActivity, with nothing after it.
        assertNull(nextStarted());
    }
}
