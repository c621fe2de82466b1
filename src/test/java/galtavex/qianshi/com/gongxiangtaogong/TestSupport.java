package galtavex.qianshi.com.gongxiangtaogong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import com.xusangbo.basemoudle.utils.PreferencesUtils;

import java.lang.reflect.Field;

import java.util.concurrent.Callable;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.api.ApiService;
import galtavex.qianshi.com.gongxiangtaogong.bean.SmsResult;

import stubserver.StubServer;

import static org.junit.Assert.fail;

/**
 * Shared by the tests: the server stand-in in-process on a free loopback port, with the app pointed
 * at it, and waiting for the app's background requests to come back to the main thread.
 */
public final class TestSupport {
    /**
     * Started once and reused by every test in the JVM.
     */
    private static StubServer server;

    private TestSupport() {
    }

    /**
     * Every call resets the debounce and the IO hook. Only the first call starts the server and
     * sets api.baseurl.
     */
    public static synchronized StubServer server() {
        try {
            // ButterKnife's click debounce is static: a test that ended mid-click must not block the next one
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Requests run at once on the calling thread, so each answer is queued on the main looper in
        // the order the app asked for it
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        if (server == null) {
            // Port 0 takes any free port, and the real one is read back for the base URL.
            server = StubServer.start(0);
            System.setProperty("api.baseurl", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /**
     * Registers a user of the type ("1" worker, "2" employer) through the app's Api, with a first
     * address and a saved profile, and signs the app in as that user, as LoginActivity would.
     */
    public static String signIn(String tel, String type) {
        StubServer s = server();
        ApiService api = Api.getDefault();
        SmsResult sms = api.postPhoneiDentify(tel).toBlocking().first();
        String id = api.getRegister(tel, s.smsCode(tel), sms.getId(), "123456").toBlocking().first().getUser_id();
        api.getUserType(id, type).toBlocking().first();
        api.getPlaceData(id, "浙江省", "杭州市", "西湖区", "文三路1号", "公司", "120.1", "30.2", "1").toBlocking().first();
        // The name uses the digits after the seventh, e.g. 13907000402 gives 用户0402. tel needs at
        // least eight digits.
        api.postPersonData(id, "", "用户" + tel.substring(7), "男", "1", "", "", "", "", "330100199001011234", "card.jpg", "").toBlocking().first();
        // Both the preference and spImp are set, so code reading either sees a signed-in user.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "user_id", id);
        AppApplication.spImp.setUser_id(id);
        AppApplication.spImp.setUser_type(type);
        AppApplication.spImp.setProvince("浙江省");
        AppApplication.spImp.setDizhi("杭州市");
        AppApplication.spImp.setCard_img("card.jpg");
        return id;
    }

    /** Gives the device a location fix: Android's last known location, which the location stand-in reports. */
    public static void deviceFix(double lat, double lon) {
        // Without this grant the app is refused the location.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Forgets the fix the app took, which it keeps in AppApplication for the next tests. */
    public static void forgetFix() {
        // These statics outlive a test, so without this a later test would start with the old fix
        // and place.
        AppApplication.lat = 0;
        AppApplication.lon = 0;
        AppApplication.province = AppApplication.city = AppApplication.district = null;
    }

    /** Taps the view as a user would, letting the main thread run before and after. */
    public static void click(View v) {
        // Idling first runs pending work, so the tap hits the current state.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of this id in the list's first two rows, the second before the first's request answers. */
    public static void tapFirstTwoRows(final RecyclerView list, int id) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(1) != null;
            }
        });
        View first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
        View second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(id);
        // No idle runs between the taps, so the first request's answer is still queued on the main
        // looper when the second tap fires.
        first.performClick();
        second.performClick();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(Callable<Boolean> condition) {
        // Wall-clock deadline. Each pass idles the main looper and then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // The app usually reports errors by toast, so the latest one goes into the
                    // failure message.
                    fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent awaitStarted(final Class<? extends Activity> cls) {
        final Intent[] found = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Starts of other classes are taken off the queue while searching, so a later
                // awaitStarted will not see them.
                while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(cls.getName()))) {
                    i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                found[0] = i;
                return i != null;
            }
        });
        return found[0];
    }

    /** Waits until the latest toast shows the text. */
    public static void awaitToast(final String text) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts. A match that a newer toast has replaced fails the
                // wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
