/*
 * Tests SettingActivity for a signed-in user. They cover the message-push switch, which must stay
 * as set across new instances; the about page; cache clearing behind a confirm dialog; and logout,
 * which must end both the settings screen and an open home screen and remove the stored user id.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.xusangbo.basemoudle.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static SettingActivity open() {
        // Each call builds a new activity instance, so the switch state must come from stored
        // preferences.
        return Robolectric.setupActivity(SettingActivity.class);
    }

    @Test
    public void pushSwitchIsKeptAcrossVisits() {
        TestSupport.signIn("13904000031", "2");
        SettingActivity s = open();
        // Push starts enabled.
        assertTrue(s.sw_startwork.isChecked());
        s.sw_startwork.performClick();
        TestSupport.awaitToast("已关闭消息提醒");
        // Turning the switch off both stops JPush and saves "settingMessage" as 0. The -1 default
        // shows the key really was written.
        assertTrue(JPushInterface.isPushStopped(s));
        assertEquals(0, PreferencesUtils.getInt(s, "settingMessage", -1));

        // A fresh instance shows the switch off, matching the stored value.
        s = open();
        assertFalse(s.sw_startwork.isChecked());
        s.sw_startwork.performClick();
        TestSupport.awaitToast("已开启消息提醒");
        assertFalse(JPushInterface.isPushStopped(s));
        assertTrue(open().sw_startwork.isChecked());
    }

    @Test
    public void aboutClearCacheAndLogout() {
        TestSupport.signIn("13904000032", "1");
        // Opened first so the test can check that logout also finishes this home screen.
        final MainStaffActivity home = Robolectric.setupActivity(MainStaffActivity.class);
        SettingActivity s = open();

        s.ll_about.performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                TestSupport.awaitStarted(AboutActivity.class)).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // 取消不提示，确定后提示清除成功
        s.clear_all.performClick();
        // The negative button only dismisses: no toast follows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        s.clear_all.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.awaitToast("清除成功");

        s.bt_login.performClick();
        TestSupport.awaitStarted(LoginActivity.class);
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.isFinishing();
            }
        });
        // After logout, a home screen opened earlier is finishing, and so are the settings, and
        // "user_id" is gone from preferences.
        assertTrue(s.isFinishing());
        assertNull(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "user_id"));
    }
}
