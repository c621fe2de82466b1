/*
 * Tests the worker home's order pages: a TabLayout of sort orders, each page a
 * MainViewPagerFragment whose view is a RecyclerView, plus one-tap sign-up and the order details
 * screen with its map and navigation. Each test has an employer post orders at addresses at
 * latitude 10 and chosen longitudes. openHome then signs in a worker at longitude 100 and keeps
 * the home fragment in the home field. list finds a page by its key argument among the home's
 * child fragments, and data, title and awaitRows all go through list, so they need openHome to
 * have run first.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentstaff;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.DetailsOfTheCompanyActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.MainData;
import galtavex.qianshi.com.gongxiangtaogong.bean.Place;
import galtavex.qianshi.com.gongxiangtaogong.fragment.MainViewPagerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkerHomeTest {
    /**
     * Set by openHome; the helpers read its child fragments, its tablayout and its
     * btn_yijianbaoming.
     */
    private MainFragment home;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** An address of the user at latitude 10 and the given longitude, made the current one. */
    private static String placeAt(String user, String lon) {
        // Latitude is fixed at 10.0, and the road name is built from the longitude, for example
        // 路100.001.
        Api.getDefault().getPlaceData(user, "云南省", "西双版纳", "勐腊县", "路" + lon, "工地", lon, "10.0", "1").toBlocking().first();
        List<Place.ResultBean> l = Api.getDefault().getPlaceList(user).toBlocking().first().getResult();
        // The newly added address is taken to be the last one in the list.
        return l.get(l.size() - 1).getId();
    }

    private static void post(String employer, String place, String title) {
        Api.getDefault().getAddOrder(employer, title, "7", "2", "2030-01-01", "3", "200", "搬砖", place).toBlocking().first();
    }

    /** Signs in a worker of work type 7 at longitude 100 and opens the worker home. */
    private void openHome(String tel) {
        String w = TestSupport.signIn(tel, "1");
        // A profile with work type "7", the same value that post passes, and an ID number; after
        // that comes an address at longitude 100, so the worker's distance to each order can be
        // measured.
        Api.getDefault().postPersonData(w, "", "工人", "男", "7", "", "", "", "", "330100199001011234", "card.jpg", "").toBlocking().first();
        placeAt(w, "100.0");
        MainStaffActivity a = Robolectric.buildActivity(MainStaffActivity.class).setup().get();
        home = (MainFragment) a.getSupportFragmentManager().findFragmentByTag("首页");
        // Waits until page 0 holds at least one order and has a child view.
        awaitRows(0, 0);
    }

    private RecyclerView list(int key) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // A page counts only while its view is attached to the window; fragments whose views
            // are detached are skipped, so list returns null and awaitRows keeps waiting.
            if (f instanceof MainViewPagerFragment && f.getArguments().getInt("key") == key && f.getView() != null
                    && f.getView().isAttachedToWindow()) {
                return (RecyclerView) f.getView();
            }
        }
        return null;
    }

    private List<?> data(int key) {
        return ((BaseQuickAdapter) list(key).getAdapter()).getData();
    }

    /** Waits, letting layout frames run, until the page shows more than n orders. */
    private void awaitRows(final int key, final int n) {
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // The check is more than n, not equal to n, so awaitRows(0, 10) after scrolling
                // waits for an eleventh order.
                return list(key) != null && data(key).size() > n && list(key).getChildCount() > 0;
            }
        });
    }

    private String title(int key, int row) {
        return ((TextView) list(key).getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * The TabLayout's first child holds the tab views, so child i is the i-th tab and clicking it
     * switches pages.
     */
    private void tapTab(int i) {
        ((ViewGroup) home.tablayout.getChildAt(0)).getChildAt(i).performClick();
    }

    private static void awaitToastStarting(final String prefix) {
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String t = ShadowToast.getTextOfLatestToast();
                // Matches a prefix because the 已报名 toast carries more text after those words.
                return t != null && t.startsWith(prefix);
            }
        });
    }

    @Test
    public void pagesSortPageAndSignUp() {
        String emp = TestSupport.signIn("13903000001", "2");
        // near is 0.001 degrees east of the worker's longitude 100 and far is 0.01 degrees east;
        // ten near orders are posted first and far last, so far is the newest.
        String near = placeAt(emp, "100.001"), far = placeAt(emp, "100.01");
        for (int i = 1; i <= 10; i++) {
            post(emp, near, "近单" + i);
        }
        post(emp, far, "远单");
        openHome("13903000002");
        // 时间倒序: the newest first; a page holds 10, the end of the list loads the next page
        assertEquals("远单", title(0, 0));
        // Page one holds 10 of the 11 orders.
        assertEquals(10, data(0).size());
        list(0).scrollToPosition(9);
        // Scrolling to the tenth row loads page two, so the page ends up with more than 10 orders.
        awaitRows(0, 10);
        // 距离最近 (a tab not next to the shown one): the nearest first
        tapTab(3);
        awaitRows(3, 5);
        // The ten near orders are the same distance away, and 近单10, the newest of them, comes
        // first.
        assertEquals("近单10", title(3, 0));
        // 0.001 degrees of longitude at latitude 10 is about 111 km × cos 10° / 1000, roughly 110
        // m, shown as 110米.
        assertEquals("110米", ((TextView) list(3).getChildAt(0).findViewById(R.id.tv_juli)).getText().toString());
        // back from another tab of the worker home, the page shows its orders once
        TabHost tabs = (TabHost) home.getActivity().findViewById(R.id.tabHost);
        // Leaving the worker home's tab and coming back must not add the page's orders again:
        // after a second of idling the page still holds 10 orders, not 20.
        tabs.setCurrentTab(1);
        tabs.setCurrentTab(0);
        awaitRows(3, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(10, data(3).size());
        // 报名 from a row: signed up, the row leaves
        list(3).getChildAt(0).findViewById(R.id.btn_fasongyaoqing).performClick();
        TestSupport.awaitToast("报名成功");
        // The tapped 近单10 row is gone, so 近单9 moves to the top.
        assertEquals("近单9", ((MainData.OrdersBean) data(3).get(0)).getOrder_title());
        // back to 时间倒序, whose page the pager had let go
        tapTab(0);
        awaitRows(0, 5);
        assertEquals("远单", title(0, 0));
        // One-tap sign-up takes an order and answers with a toast starting 已报名.
        home.btn_yijianbaoming.performClick();
        awaitToastStarting("已报名");
    }

    @Test
    public void failedFurtherPageEndsLoadingAndQuickSignUps() {
        String emp = TestSupport.signIn("13903000031", "2");
        String place = placeAt(emp, "100.004");
        for (int i = 1; i <= 11; i++) {
            post(emp, place, "挖沟" + i);
        }
        openHome("13903000032");
        awaitRows(0, 9);
        // The next HomePage/index request fails, so the second page ends with the 服务器错误 toast
        // instead of rows.
        TestSupport.server().failNext("HomePage/index");
        list(0).scrollToPosition(9);
        TestSupport.awaitToast("服务器错误");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // the footer no longer shows loading: the list holds the rows alone
        assertEquals(10, data(0).size());
        // Had a footer still held a slot, the item count would read 11.
        assertEquals(10, list(0).getAdapter().getItemCount());
        // signed up from two rows before either answers: each leaves its own row
        list(0).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The third order is recorded before the taps; once the first two rows leave it must be at
        // the top, and 10 minus 2 leaves 8.
        String third = ((MainData.OrdersBean) data(0).get(2)).getOrder_sn();
        TestSupport.tapFirstTwoRows(list(0), R.id.btn_fasongyaoqing);
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return data(0).size() == 8;
            }
        });
        assertEquals(third, ((MainData.OrdersBean) data(0).get(0)).getOrder_sn());
    }

    @Test
    public void signUpRefusedWhenAlreadySignedOrNothingLeft() {
        String emp = TestSupport.signIn("13903000011", "2");
        post(emp, placeAt(emp, "100.002"), "拆墙");
        openHome("13903000012");
        home.btn_yijianbaoming.performClick();
        awaitToastStarting("已报名");
        // Drains the main looper so the first answer is fully handled before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        // The only order has already been taken, so the second one-tap sign-up finds 暂无可报名的工单.
        home.btn_yijianbaoming.performClick();
        TestSupport.awaitToast("暂无可报名的工单");
        // the row of an order already signed up for stays, refused
        int rows = data(0).size();
        // The order's row is still listed after the one-tap sign-up, so its own 报名 button is
        // refused with 您已报名该工单 and the row count stays the same.
        list(0).getChildAt(0).findViewById(R.id.btn_fasongyaoqing).performClick();
        TestSupport.awaitToast("您已报名该工单");
        assertEquals(rows, data(0).size());
    }

    @Test
    public void orderDetailsShowMapAndStartNavigation() {
        String emp = TestSupport.signIn("13903000021", "2");
        post(emp, placeAt(emp, "100.003"), "砌墙");
        // Sets the device location to latitude 10, longitude 100; forgetFix in the finally block
        // clears it even if an assertion fails.
        TestSupport.deviceFix(10.0, 100.0);
        openHome("13903000022");
        try {
            list(0).getChildAt(0).performClick();
            // The intent started by the row click comes from TestSupport.awaitStarted, and the
            // details activity is built from it.
            final DetailsOfTheCompanyActivity d = Robolectric.buildActivity(DetailsOfTheCompanyActivity.class,
                    TestSupport.awaitStarted(DetailsOfTheCompanyActivity.class)).setup().get();
            TestSupport.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Waits for AppApplication.lat to take the device's 10.0 and for sv_vis to
                    // become visible.
                    return AppApplication.lat == 10.0 && d.findViewById(R.id.sv_vis).getVisibility() == View.VISIBLE;
                }
            });
            assertEquals("砌墙", ((TextView) d.findViewById(R.id.tv_name)).getText().toString());
            // the map is centred on the order's address
            MapView map = (MapView) d.findViewById(R.id.mapView);
            assertEquals(10.0, map.getMap().getMapStatus().target.latitude, 1e-9);
            assertEquals(100.003, map.getMap().getMapStatus().target.longitude, 1e-9);
            // 导航: Baidu Map's driving route from the fix to the order
            d.findViewById(R.id.ll_daohang).performClick();
            // getNextStartedActivity returns the navigation intent that the click recorded.
            Intent nav = shadowOf(d).getNextStartedActivity();
            assertEquals("com.baidu.BaiduMap", nav.getPackage());
            String uri = nav.getData().toString();
            // The URI must run from the device location 10.0,100.0 to the order at 10.0,100.003 in
            // driving mode; the URI is passed as the failure message.
            assertTrue(uri, uri.startsWith("bdapp://map/direction?origin=latlng:10.0,100.0|")
                    && uri.contains("destination=latlng:10.0,100.003|") && uri.contains("mode=driving"));
            // without Baidu Map installed
            shadowOf(Looper.getMainLooper()).idle();
            // checkActivities(true) makes starting an activity fail when no installed activity
            // handles the intent, so the Baidu Map intent cannot start and the screen shows the
            // install toast instead.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            d.findViewById(R.id.ll_daohang).performClick();
            assertEquals("请安装百度地图后开启导航", ShadowToast.getTextOfLatestToast());
        } finally {
            TestSupport.forgetFix();
        }
    }
}
