/*
 * Checks where the launch screen sends the user: to login with nothing stored, and to the worker
 * home once a worker's id, type, province and card image are stored. Each test waits up to ten
 * seconds for that activity to be started.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import com.xusangbo.basemoudle.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        // Starts the in-process server and points the app at it before any screen is built.
        TestSupport.server();
    }

    @Test
    public void freshInstallReachesLogin() {
        Robolectric.setupActivity(WelcomeActivicy.class);
        assertNotNull(TestSupport.awaitStarted(LoginActivity.class));
    }

    @Test
    public void storedWorkerWithProfileReachesWorkerHome() {
        // The user is stored in both preferences and spImp, the two places TestSupport.signIn
        // writes.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "user_id", "1");
        AppApplication.spImp.setUser_id("1");
        AppApplication.spImp.setUser_type("1");
        AppApplication.spImp.setProvince("浙江省");
        AppApplication.spImp.setCard_img("card.jpg");
        Robolectric.setupActivity(WelcomeActivicy.class);
        assertNotNull(TestSupport.awaitStarted(MainStaffActivity.class));
    }
}
