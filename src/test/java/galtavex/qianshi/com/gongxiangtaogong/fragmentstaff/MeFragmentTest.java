/*
 * Checks the 开工 switch on the worker home's third tab: a signed-in worker with a profile turns
 * work on and off, and the is_work value returned by getPersonData follows each toggle, while an
 * account without a profile is refused and the switch goes back. openMe waits for the name row to
 * show the expected text before it returns the switch, so no test touches the switch before the
 * page has loaded.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentstaff;

import android.widget.TabHost;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.xusangbo.basemoudle.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.api.ApiService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private ApiService api;

    @Before
    public void setUp() {
        TestSupport.server();
        api = Api.getDefault();
    }

    /** 工人首页切到“我的”，等资料加载出姓名那一行 */
    private SwitchButton openMe(final String name) {
        final MainStaffActivity a = Robolectric.setupActivity(MainStaffActivity.class);
        ((TabHost) a.findViewById(R.id.tabHost)).setCurrentTab(2);
        // Waits until tv_name exists and shows the given text; with no profile that text is the
        // 点击头像完善个人信息 prompt rather than a name.
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView t = (TextView) a.findViewById(R.id.tv_name);
                return t != null && t.getText().toString().equals(name);
            }
        });
        return (SwitchButton) a.findViewById(R.id.sw_startwork);
    }

    private static void awaitChecked(final SwitchButton sw, final boolean checked) {
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sw.isChecked() == checked;
            }
        });
    }

    @Test
    public void workSwitchStartsAndStopsWork() {
        String worker = TestSupport.signIn("13904000021", "1");
        SwitchButton sw = openMe("用户0021");
        assertFalse(sw.isChecked());
        sw.performClick();
        TestSupport.awaitToast("已开工");
        // is_work reads "1" after 已开工 and "0" after 已收工.
        assertEquals("1", api.getPersonData(worker).toBlocking().first().getResult().getIs_work());
        sw.performClick();
        TestSupport.awaitToast("已收工");
        assertEquals("0", api.getPersonData(worker).toBlocking().first().getResult().getIs_work());
    }

    @Test
    public void workSwitchRefusedWithoutProfileTurnsBack() {
        String tel = "13904000022";
        // Registers by hand instead of calling TestSupport.signIn, so the account gets a user type
        // but no personal data. The id is then stored both in preferences under user_id and in
        // AppApplication.spImp, so that the activity opens as this user.
        String smsId = api.postPhoneiDentify(tel).toBlocking().first().getId();
        String id = api.getRegister(tel, TestSupport.server().smsCode(tel), smsId, "123456").toBlocking().first().getUser_id();
        api.getUserType(id, "1").toBlocking().first();
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "user_id", id);
        AppApplication.spImp.setUser_id(id);
        SwitchButton sw = openMe("点击头像完善个人信息");
        sw.performClick();
        // The switch flips as soon as it is clicked, before the answer comes back; awaitChecked
        // then waits for it to flip back after the refusal.
        assertTrue(sw.isChecked());
        TestSupport.awaitToast("请先完善个人信息");
        awaitChecked(sw, false);
        // The refusal left the server's is_work value at "0".
        assertEquals("0", api.getPersonData(id).toBlocking().first().getResult().getIs_work());
    }
}
