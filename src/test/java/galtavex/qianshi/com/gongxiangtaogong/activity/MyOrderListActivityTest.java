/*
 * Drives the worker's order list against the stub server. `signUp` builds each scenario through
 * the Api: an order, a sign-up and a number of status steps. `open` reaches the list the way a
 * user would, from the worker home screen. The first test walks the tabs and uses the call,
 * rating, red-packet and details actions on a row that is three steps along. The second checks
 * that a row with no steps shows none of those actions, and that switching tabs quickly does not
 * let a late page fill the wrong tab.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.api.ApiService;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyOrderList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {
    /**
     * Api client created in setUp after the stub server is running, so each call goes to that
     * server.
     */
    private ApiService api;
    /**
     * Ids returned by TestSupport.signIn. Each test sets both before calling signUp.
     */
    private String boss, worker;

    @Before
    public void setUp() {
        TestSupport.server();
        api = Api.getDefault();
    }

    /** 雇主发布工单，工人报名，雇主把报名推进到 status（1 录用，2 完工，3 验收） */
    private void signUp(String title, int status) {
        // Posts the order at the boss's first place, so the boss must already have one.
        String place = api.getPlaceList(boss).toBlocking().first().getResult().get(0).getId();
        String sn = api.getAddOrder(boss, title, "1", "1", "2030-01-01", "2", "200", "做柜子", place).toBlocking().first().getOrder_sn();
        api.getBaominglData(worker, sn).toBlocking().first();
        String work = null;
        // Finds the worker-side record of this order among the worker's rows. If the number
        // appears more than once, the last match wins. If nothing matches, work stays null.
        for (MyOrderList.ResultBean r : api.getMyOrderData(worker, "1", "0").toBlocking().first().getResult()) {
            work = sn.equals(r.getOrder_sn()) ? r.getWork_sn() : work;
        }
        // Calls once per step from 1 up to status. For example, status 3 makes three calls, "1",
        // "2" and "3", and status 0 makes none.
        for (int s = 1; s <= status; s++) {
            api.getMyOrderData(work, String.valueOf(s)).toBlocking().first();
        }
    }

    /** 从工人“我的”打开订单列表 */
    private MyOrderListActivity open() {
        // Setup runs on a fresh MainStaffActivity that is signed in as whoever signed in last,
        // which in these tests is the worker.
        final MainStaffActivity home = Robolectric.setupActivity(MainStaffActivity.class);
        ((TabHost) home.findViewById(R.id.tabHost)).setCurrentTab(2);
        // The order entry belongs to the tab's content, which may be built asynchronously, so wait
        // until it exists before clicking it.
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.ll_myorder) != null;
            }
        });
        home.findViewById(R.id.ll_myorder).performClick();
        // Rebuilds the started intent as a real activity, because Robolectric only records
        // startActivity.
        Intent i = TestSupport.awaitStarted(MyOrderListActivity.class);
        return Robolectric.buildActivity(MyOrderListActivity.class, i).setup().get();
    }

    /**
     * Waits on both the adapter count and the laid-out child count. rowView needs a bound view
     * holder, not just adapter data.
     */
    private static void awaitRows(final RecyclerView list, final int n) {
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == n && list.getChildCount() == n;
            }
        });
    }

    /**
     * Always reads row 0. Call it only after awaitRows has seen at least one row, otherwise the
     * view holder is null.
     */
    private static View rowView(RecyclerView list, int id) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void tabsCallRateCollectRedPacketAndDetails() {
        boss = TestSupport.signIn("13904000011", "2");
        worker = TestSupport.signIn("13904000012", "1");
        signUp("打柜子", 3);
        // Two orders: "打柜子" goes through all three steps and "铺地板" goes through none. The "all"
        // list therefore starts with 2 rows.
        signUp("铺地板", 0);
        final MyOrderListActivity a = open();
        awaitRows(a.recyclerView, 2);
        // Expected row counts for tvType2 to tvType5. Only the last tab holds a row, the fully
        // stepped order, so every row check below applies to that order.
        int[] counts = {1, 0, 0, 1};
        TextView[] tabs = {a.tvType2, a.tvType3, a.tvType4, a.tvType5};
        for (int t = 0; t < 4; t++) {
            tabs[t].performClick();
            awaitRows(a.recyclerView, counts[t]);
        }
        assertEquals("去评价", ((TextView) rowView(a.recyclerView, R.id.bt_login)).getText().toString());

        rowView(a.recyclerView, R.id.btn_call).performClick();
        // Takes the next recorded start, which must be the dial intent aimed at the boss's phone
        // number.
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13904000011", dial.getDataString());

        rowView(a.recyclerView, R.id.bt_login).performClick();
        assertTrue(a.evaluatedialog.isShowing());
        a.evaluatedialog.getRs_xing().setRating(4);
        a.evaluatedialog.getBtn_yes().performClick();
        TestSupport.awaitToast("评价成功");
        // The red-packet dialog appears after the rating is saved, so wait for the field before
        // asking ShadowDialog for the newest dialog.
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.hongbaodialog != null;
            }
        });
        final Dialog red = ShadowDialog.getLatestDialog();
        red.findViewById(R.id.bt_kai).performClick();
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return red.findViewById(R.id.fragment2).getVisibility() == View.VISIBLE;
            }
        });
        // 红包进工人的钱包，星级记到雇主名下
        assertEquals("4.00", api.getMyWallet(worker).toBlocking().first().getResult().getMoney());
        assertEquals(4f, api.getPersonData(boss).toBlocking().first().getResult().getStar(), 0.01f);
        assertEquals("已评价", ((TextView) rowView(a.recyclerView, R.id.bt_login)).getText().toString());
        // A second tap on an already rated row only toasts and opens no new dialog.
        rowView(a.recyclerView, R.id.bt_login).performClick();
        TestSupport.awaitToast("已评价过");

        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class,
                TestSupport.awaitStarted(OrderDetailsActivity.class)).setup().get();
        final TextView order = (TextView) d.findViewById(R.id.tv_order);
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The header loads asynchronously, so wait for it to begin with this order's title
                // before checking the call button.
                return order.getText().toString().startsWith("打柜子");
            }
        });
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_call).getVisibility());
    }

    @Test
    public void unconfirmedSignUpHasNoRatingNorCall() {
        boss = TestSupport.signIn("13904000013", "2");
        worker = TestSupport.signIn("13904000014", "1");
        signUp("搬砖", 0);
        MyOrderListActivity a = open();
        awaitRows(a.recyclerView, 1);
        // tvType3 is clicked before tvType1's page comes back. After the main looper idles, the
        // list must stay empty, which means the late response was dropped rather than shown under
        // tvType3.
        a.onClick(a.tvType1);
        a.onClick(a.tvType3);  // 上一栏的一页还没回来就换栏
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
        a.onClick(a.tvType1);
        awaitRows(a.recyclerView, 1);
        assertEquals(View.GONE, rowView(a.recyclerView, R.id.btn_call).getVisibility());
        // A row with no steps does not open the rating dialog.
        rowView(a.recyclerView, R.id.bt_login).performClick();
        assertFalse(a.evaluatedialog.isShowing());
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class,
                TestSupport.awaitStarted(OrderDetailsActivity.class)).setup().get();
        assertEquals(View.GONE, d.findViewById(R.id.btn_call).getVisibility());
    }
}
