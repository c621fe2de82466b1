/*
 * Drives the employer home screen of MainActivity against the server that TestSupport.server sets
 * up before each test. Helpers first sign in workers and an employer at fixed coordinates. The
 * tests then wait for the sorted worker lists, favourite and unfavourite a worker, open that
 * worker's details and send single and one-click invitations through ChoiceWorkListActivity. Every
 * check on the screen is polled with TestSupport.await, because list data and toasts arrive after
 * server replies. Account names are expected to be 用户 plus the last four digits of the phone
 * number.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activity.ChoiceWorkListActivity;
import galtavex.qianshi.com.gongxiangtaogong.adapter.MainViewPagerAdaper2;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.MainCompany;
import galtavex.qianshi.com.gongxiangtaogong.fragment.MainViewPagerFragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmployerHomeTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** A worker at work whose current address lies at (lon, 40.0). */
    static String worker(String tel, String lon) {
        // Role "1" signs in as a worker, and getIsWork marks the worker as at work before the
        // address is posted. Each call blocks on its first reply, so the state is on the server
        // before the home page loads.
        String id = TestSupport.signIn(tel, "1");
        Api.getDefault().getIsWork(id, "1").toBlocking().first();
        Api.getDefault().getPlaceData(id, "浙江省", "杭州市", "西湖区", "路" + lon, "家", lon, "40.0", "1").toBlocking().first();
        return id;
    }

    static String employer(String tel) {
        String id = TestSupport.signIn(tel, "2");
        // Role "2" signs in an employer and posts a place at longitude 60.0, latitude 40.0. Worker
        // distances are measured from this point: a worker at 60.001 lies 0.001 degree east of it.
        Api.getDefault().getPlaceData(id, "浙江省", "杭州市", "西湖区", "工地", "公司", "60.0", "40.0", "1").toBlocking().first();
        return id;
    }

    /** The list of the home page with that sort key, once it shows at least n rows. */
    static RecyclerView page(final MainActivity a, final int key, final int n) {
        // A one-slot array lets the anonymous Callable hand back the list it finds, because locals
        // it captures must be effectively final.
        final RecyclerView[] r = new RecyclerView[1];
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Scans the child fragments of the 首页 fragment for the MainViewPagerFragment2
                // whose key argument matches. A fragment whose view does not exist yet is skipped
                // and picked up on a later poll.
                for (Fragment f : a.getSupportFragmentManager().findFragmentByTag("首页").getChildFragmentManager().getFragments()) {
                    if (f instanceof MainViewPagerFragment2 && f.getArguments().getInt("key") == key && f.getView() != null) {
                        r[0] = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
                    }
                }
                // Counts adapter data rather than children, so n may exceed the rows on screen.
                // The child check still waits for one laid-out row, because callers read
                // getChildAt(0).
                return r[0] != null && r[0].getChildCount() > 0 && ((MainViewPagerAdaper2) r[0].getAdapter()).getData().size() >= n;
            }
        });
        return r[0];
    }

    static List<String> names(RecyclerView r, int n) {
        List<String> l = new ArrayList<>();
        // Order comes from the adapter's data. subList throws when there are fewer than n entries,
        // which page with the same n rules out.
        for (MainCompany.UsersBean u : ((MainViewPagerAdaper2) r.getAdapter()).getData().subList(0, n)) {
            l.add(u.getName());
        }
        return l;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Activity choiceList() {
        // The started Intent is replayed into a freshly built activity. The helper returns only
        // once the order list has rows, so a following tap on btn_yes sees the loaded orders.
        final Activity c = Robolectric.buildActivity(ChoiceWorkListActivity.class,
                TestSupport.awaitStarted(ChoiceWorkListActivity.class)).setup().get();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) c.findViewById(R.id.lv_worklist)).getChildCount() > 0;
            }
        });
        return c;
    }

    @Test
    public void sortedWorkersFavouriteDetailsAndInvites() {
        // Three at-work workers sit at longitudes 60.02, 60.001 and 60.01, that is 0.02, 0.001 and
        // 0.01 degree from the employer.
        worker("13905000101", "60.02");
        worker("13905000102", "60.001");
        worker("13905000103", "60.01");
        String emp = employer("13905000109");
        // The second entry of the employer's place list becomes the order's address. The later
        // invitations refer to this order.
        String aid = Api.getDefault().getPlaceList(emp).toBlocking().first().getResult().get(1).getId();
        Api.getDefault().getAddOrder(emp, "木工活", "1", "2", "2030-01-01", "3", "200", "做柜子", aid).toBlocking().first();
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With this data, the default page (key 0) lists the workers in the reverse of the order
        // they were created.
        assertEquals(Arrays.asList("用户0103", "用户0102", "用户0101"), names(page(a, 0, 3), 3));
        // 点“距离最近”标签
        TestSupport.click(((ViewGroup) ((ViewGroup) a.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(3));
        // Tab 3 sorts by distance: 0102 at 0.001 degree, 0103 at 0.01, then 0101 at 0.02.
        RecyclerView r = page(a, 3, 3);
        assertEquals(Arrays.asList("用户0102", "用户0103", "用户0101"), names(r, 3));
        View row = r.getChildAt(0);
        // At latitude 40, one degree of longitude is about 111.3 km × cos 40° ≈ 85.3 km, so 0.001
        // degree shows as 85米.
        assertEquals("85米", text(row, R.id.tv_juli));

        // Two taps on the star toggle the favourite: the count goes to 1, then back to 0. The row
        // is fetched again each time because the list may rebind it.
        TestSupport.click(row.findViewById(R.id.iv_shoucang));
        TestSupport.awaitToast("收藏成功");
        assertEquals("1", text(r.getChildAt(0), R.id.tv_shoucangNUM));
        TestSupport.click(r.getChildAt(0).findViewById(R.id.iv_shoucang));
        TestSupport.awaitToast("取消收藏");
        assertEquals("0", text(r.getChildAt(0), R.id.tv_shoucangNUM));

        // Tapping the row starts DetailsOfTheManActivity for the nearest worker. ll_vis turning
        // visible marks its data as loaded, and a favourite made from this screen raises its own
        // count to 1.
        TestSupport.click(r.getChildAt(0));
        final DetailsOfTheManActivity d = Robolectric.buildActivity(DetailsOfTheManActivity.class,
                TestSupport.awaitStarted(DetailsOfTheManActivity.class)).setup().get();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return d.findViewById(R.id.ll_vis).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("用户0102", text(d.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("木工", text(d.getWindow().getDecorView(), R.id.tv_gongzhong1));
        TestSupport.click(d.findViewById(R.id.iv_shoucang));
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(d.getWindow().getDecorView(), R.id.tv_shoucangNUM).equals("1");
            }
        });

        // 邀请这位工人报名（默认选中唯一的工单）
        TestSupport.click(r.getChildAt(0).findViewById(R.id.btn_fasongyaoqing));
        Activity c = choiceList();
        TestSupport.click(c.findViewById(R.id.btn_yes));
        TestSupport.awaitToast("邀请成功");
        assertTrue(c.isFinishing());

        // 一键邀请：其余开工的木工都收到邀请，已邀请的不再重复
        TestSupport.click(a.findViewById(R.id.btn_yijianyaoqing));
        c = choiceList();
        TestSupport.click(c.findViewById(R.id.btn_yes));
        // The toast carries the number of invited workers, so only its form is checked.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                String t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
                return t != null && t.matches("已邀请\\d+位工人");
            }
        });
        // A second confirm on the same chooser is refused with a toast and leaves the chooser
        // open.
        TestSupport.click(c.findViewById(R.id.btn_yes));
        TestSupport.awaitToast("暂无可邀请的工人");
        assertFalse(c.isFinishing());
    }

    @Test
    public void inviteNeedsAnOrderAndIsNotRepeated() {
        worker("13905000111", "60.0");
        String emp = employer("13905000119");
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView r = page(a, 0, 1);
        assertEquals("用户0111", names(r, 1).get(0));

        TestSupport.click(r.getChildAt(0).findViewById(R.id.btn_fasongyaoqing));
        final Activity c = Robolectric.buildActivity(ChoiceWorkListActivity.class,
                TestSupport.awaitStarted(ChoiceWorkListActivity.class)).setup().get();
        // Waits for the activity's is_null flag. With no order posted yet, confirming is met with
        // a request to post one first.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return ((ChoiceWorkListActivity) c).is_null;
            }
        });
        TestSupport.click(c.findViewById(R.id.btn_yes));
        TestSupport.awaitToast("请先发布工单");

        String aid = Api.getDefault().getPlaceList(emp).toBlocking().first().getResult().get(1).getId();
        Api.getDefault().getAddOrder(emp, "木工活", "1", "1", "2030-01-01", "1", "200", "做柜子", aid).toBlocking().first();
        // The same invite is sent twice on one order: the first is accepted and the second is
        // refused as already sent.
        for (String expected : new String[]{"邀请成功", "已邀请过该工人"}) {
            TestSupport.click(r.getChildAt(0).findViewById(R.id.btn_fasongyaoqing));
            Activity c2 = choiceList();
            TestSupport.click(c2.findViewById(R.id.btn_yes));
            TestSupport.awaitToast(expected);
        }
    }
}
