/*
 * Covers the employer's side of work orders. Orders are created directly through the Api, workers
 * sign up, and blocking calls push each sign-up through its statuses. The tests then check the
 * four tabs of the 工单 page and ManListActivity's per-worker steps, favourites, removal, rating and
 * red packet. The helpers depend on AppApplication.spImp holding the last signed-in user, so the
 * order of sign-ins decides whose order post creates. View checks poll through TestSupport.await
 * because lists and toasts follow server replies.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.api.ApiService;
import galtavex.qianshi.com.gongxiangtaogong.dialog.IsSubmitDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The employer's work orders: the 工单 tab of MainActivity and the sign-up list (ManListActivity). */
@RunWith(RobolectricTestRunner.class)
public class EmployerWorkOrdersTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    static ApiService api() {
        return Api.getDefault();
    }

    /** Posts an order for the signed-in employer and returns its order_sn. */
    public static String post(String num) {
        // The employer is read from spImp, so post must run right after that employer signs in.
        // The first place in the employer's list becomes the address. refusedSteps passes "1" as
        // num, and a second hire is then refused as full.
        String employer = AppApplication.spImp.getUser_id();
        String addr = api().getPlaceList(employer).toBlocking().first().getResult().get(0).getId();
        return api().getAddOrder(employer, "搬砖", "1", num, "2030-01-01", "2", "200", "搬运", addr).toBlocking().first().getOrder_sn();
    }

    /** Workers sign in and sign up for an order that the employer (signed in last) posts; returns the order_sn. */
    public static String postWithSignups(String employerTel, String num, String... workerTels) {
        // Workers sign in first and the employer last, so spImp holds the employer when post reads
        // it. Each worker id is kept because every sign-in replaces the current user.
        String[] workers = new String[workerTels.length];
        for (int i = 0; i < workers.length; i++) {
            workers[i] = TestSupport.signIn(workerTels[i], "1");
        }
        TestSupport.signIn(employerTel, "2");
        String sn = post(num);
        for (String w : workers) {
            // Each sign-up must answer code 200, so a failed one stops the test here rather than
            // surfacing later as a short list.
            assertEquals("200", api().getBaominglData(w, sn).toBlocking().first().getCode());
        }
        return sn;
    }

    /** Moves the sign-up (by row in the order's list) up to the status, as the sign-up list would. */
    public static void step(String sn, int row, int upTo) {
        // row indexes page 1 of the order's sign-up list. Statuses 1 to upTo are posted one at a
        // time in rising order, so upTo 3 takes the sign-up through 1, 2 and 3, the state the
        // settle tab lists.
        String work = api().getUserList(sn, "1").toBlocking().first().getResult().get(row).getWork_sn();
        for (int s = 1; s <= upTo; s++) {
            api().getMyOrderData(work, String.valueOf(s)).toBlocking().first();
        }
    }

    static void idle() {
        // The condition holds at once, so this returns at the first check of TestSupport.await. It
        // is used after a tap where there is nothing specific to wait for.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        });
    }

    static MainActivity openWorkOrders() {
        // Tab 1 of the host tab bar is the 工单 page. The idle pass lets its fragment come up before
        // tab() looks it up by that tag.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.tabHost)).setCurrentTab(1);
        idle();
        return main;
    }

    /** Taps the tab in the strip and waits until its page shows the rows (and no footer). */
    static RecyclerView tab(MainActivity main, int tab, int rows) {
        Fragment list = main.getSupportFragmentManager().findFragmentByTag("工单");
        ((ViewGroup) ((ViewGroup) list.getView().findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(tab).performClick();
        idle();
        RecyclerView rv = null;
        // Child fragments of the 工单 fragment are matched by their key argument, which equals the
        // tab index. Null entries and fragments without a view are skipped.
        for (Fragment f : list.getChildFragmentManager().getFragments()) {
            if (f != null && f.getView() != null && f.getArguments().getInt("key") == tab) {
                rv = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        awaitCount(rv, rows);
        return rv;
    }

    public static void awaitCount(final RecyclerView rv, final int rows) {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // The count is compared with ==, so awaitCount(rv, 0) waits for a list to empty
                // after a cancel or a settle.
                return rv.getAdapter().getItemCount() == rows;
            }
        });
    }

    static View row(final RecyclerView rv, final int pos) {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // A holder for a position exists only once the RecyclerView has laid that row out,
                // which can lag behind the adapter count.
                return rv.findViewHolderForAdapterPosition(pos) != null;
            }
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static String text(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    public static void tap(RecyclerView rv, int pos, int id) {
        row(rv, pos).findViewById(id).performClick();
    }

    static ManListActivity openSignUps(String sn) {
        // ManListActivity is built without extras, so the order to list is handed over through
        // spImp's order_sn, set before setup.
        AppApplication.spImp.setOrder_sn(sn);
        return Robolectric.buildActivity(ManListActivity.class).setup().get();
    }

    @Test
    public void tabsCancelAndSettle() {
        // One order with one worker is taken to status 3, then a second order of 2 is posted with
        // no sign-ups. Tab 0 lists both, with the new one still recruiting.
        String done = postWithSignups("13906000101", "1", "13906000102");
        step(done, 0, 3);
        post("2");
        MainActivity main = openWorkOrders();
        RecyclerView rv = tab(main, 0, 2);
        assertEquals("招工中", text(rv, 0, R.id.btn_noclick));
        assertEquals("进行中", text(rv, 1, R.id.btn_noclick));

        // Tab 1 holds only the recruiting order. Confirming the dialog cancels it and the page
        // empties.
        rv = tab(main, 1, 1);
        tap(rv, 0, R.id.btn_yesclick);
        IsSubmitDialog d = (IsSubmitDialog) ShadowDialog.getLatestDialog();
        assertEquals("取消后,将扣除手续费和10%的当天工钱", ((TextView) d.findViewById(R.id.title_textview)).getText().toString());
        d.getSureBtn().performClick();
        TestSupport.awaitToast("取消成功");
        awaitCount(rv, 0);

        // Tab 2 holds the order whose worker reached status 3. Settling moves it to tab 3, where
        // it has no action button, and leaves that one order on tab 0.
        rv = tab(main, 2, 1);
        assertEquals("工单完成", text(rv, 0, R.id.btn_yesclick));
        tap(rv, 0, R.id.btn_yesclick);
        TestSupport.awaitToast("结算成功");
        awaitCount(rv, 0);

        rv = tab(main, 3, 1);
        assertEquals("已完成", text(rv, 0, R.id.btn_noclick));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.btn_yesclick).getVisibility());
        tab(main, 0, 1);
    }

    @Test
    public void signUpListFromHireToRedPacket() {
        // Two workers sign up. worker is the user in the first row, the one the rating later goes
        // to.
        String sn = postWithSignups("13906000111", "1", "13906000112", "13906000113");
        String employer = AppApplication.spImp.getUser_id();
        String worker = api().getUserList(sn, "1").toBlocking().first().getResult().get(0).getUser_id();
        MainActivity main = openWorkOrders();
        // Reaches the sign-up list the way a user does: the order row opens
        // DetailsOfTheCompanyActivity, and its toolbar's right button starts ManListActivity.
        row(tab(main, 0, 1), 0).performClick();
        Intent details = TestSupport.awaitStarted(DetailsOfTheCompanyActivity.class);
        Robolectric.buildActivity(DetailsOfTheCompanyActivity.class, details).setup().get()
                .findViewById(R.id.toolbar_titleright).performClick();
        Intent list = TestSupport.awaitStarted(ManListActivity.class);
        final ManListActivity m = Robolectric.buildActivity(ManListActivity.class, list).setup().get();
        final RecyclerView rv = (RecyclerView) m.findViewById(R.id.recyclerView);
        awaitCount(rv, 2);

        tap(rv, 0, R.id.iv_shoucang);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(rv, 0, R.id.tv_shoucangNUM).equals("1");
            }
        });
        // Removing the second sign-up asks for confirmation. After the positive button, only the
        // first row remains.
        tap(rv, 1, R.id.btn_remove);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.awaitToast("已取消");
        awaitCount(rv, 1);

        // Each pair holds the button label expected before a tap and the toast expected after it.
        // The order matters, because each tap moves the sign-up one status further.
        String[][] steps = {{"确认报名", "录用成功"}, {"确认完工", "已确认完工"}, {"确认验收", "已确认验收"}};
        for (String[] s : steps) {
            assertEquals(s[0], text(rv, 0, R.id.btn_fasongyaoqing));
            tap(rv, 0, R.id.btn_fasongyaoqing);
            TestSupport.awaitToast(s[1]);
        }
        assertEquals("去评价", text(rv, 0, R.id.btn_fasongyaoqing));

        tap(rv, 0, R.id.btn_fasongyaoqing);
        // Stars 4, 4, 5 and 5 average to 4.5, the value checked on the worker's profile.
        m.evaluatedialog2.getRs_xing1().setRating(4);
        m.evaluatedialog2.getRs_xing2().setRating(4);
        m.evaluatedialog2.getRs_xing3().setRating(5);
        m.evaluatedialog2.getRs_xing4().setRating(5);
        m.evaluatedialog2.getBtn_yes().performClick();
        TestSupport.awaitToast("评价成功");
        final Dialog red = ShadowDialog.getLatestDialog();
        // The red packet dialog shows 4.00元. Tapping bt_kai opens it, and once fragment2 is
        // visible the employer's wallet holds 4.00.
        assertEquals("4.00元", ((TextView) red.findViewById(R.id.tv_number)).getText().toString());
        red.findViewById(R.id.bt_kai).performClick();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return red.findViewById(R.id.fragment2).getVisibility() == View.VISIBLE;
            }
        });
        // the rating goes to the worker, the red packet to the employer who rated
        assertEquals(4.5f, api().getPersonData(worker).toBlocking().first().getResult().getStar(), 0.01);
        assertEquals("4.00", api().getMyWallet(employer).toBlocking().first().getResult().getMoney());

        assertEquals("已评价", text(rv, 0, R.id.btn_fasongyaoqing));
        tap(rv, 0, R.id.btn_fasongyaoqing);
        TestSupport.awaitToast("已评价过");
    }

    @Test
    public void twoSettledBeforeEitherAnswers() {
        // The same worker signs up for two orders of one, and both sign-ups reach status 3, so tab
        // 2 shows two rows.
        String first = postWithSignups("13906000131", "1", "13906000132");
        step(first, 0, 3);
        String second = post("1");
        api().getBaominglData(api().getUserList(first, "1").toBlocking().first().getResult().get(0).getUser_id(), second).toBlocking().first();
        step(second, 0, 3);
        RecyclerView rv = tab(openWorkOrders(), 2, 2);
        // Both settle buttons are tapped through TestSupport.tapFirstTwoRows, and the page must
        // end with no rows.
        TestSupport.tapFirstTwoRows(rv, R.id.btn_yesclick);
        awaitCount(rv, 0);
    }

    @Test
    public void refusedSteps() {
        // An order of one with two sign-ups, plus a second order of one with none; the second is
        // what tab 1 later lists.
        String sn = postWithSignups("13906000121", "1", "13906000122", "13906000123");
        post("1");
        ManListActivity m = openSignUps(sn);
        RecyclerView rv = (RecyclerView) m.findViewById(R.id.recyclerView);
        awaitCount(rv, 2);
        tap(rv, 0, R.id.btn_fasongyaoqing);
        TestSupport.awaitToast("录用成功");
        // the order is full: the second hire is refused and the row keeps its step
        tap(rv, 1, R.id.btn_fasongyaoqing);
        TestSupport.awaitToast("该工单已停止招工");
        assertEquals("确认报名", text(rv, 1, R.id.btn_fasongyaoqing));

        MainActivity main = openWorkOrders();
        // settling while a hired worker is not accepted is refused; the row stays
        rv = tab(main, 2, 1);
        tap(rv, 0, R.id.btn_yesclick);
        TestSupport.awaitToast("还有工人未验收");
        assertEquals(1, rv.getAdapter().getItemCount());
        // the cancel dialog's own cancel button leaves the order
        rv = tab(main, 1, 1);
        tap(rv, 0, R.id.btn_yesclick);
        IsSubmitDialog d = (IsSubmitDialog) ShadowDialog.getLatestDialog();
        d.getCancelBtn().performClick();
        assertFalse(d.isShowing());
        idle();
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
