/*
 * Drives the employer home's third tab under Robolectric, where one RecyclerView shows either the
 * sign-ups to hire or decline or the system messages. Each test first builds its data with
 * postWithSignups or blocking Api calls, then opens the tab with openMessages and switches lists
 * by clicking ll_sign_up or ll_system. The tests wait on the adapter's data instead of sleeping,
 * and frames() runs main-looper time inside those waits so scrolling can trigger paging. Hire taps
 * pass through answerWarning for the penalty dialog, and once the UI settles the outcome is
 * checked again by querying the Api with toBlocking().first().
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentcompany;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.EmployerWorkOrdersTest;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.MainActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Baoming;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserList;

import static galtavex.qianshi.com.gongxiangtaogong.activitycompany.EmployerWorkOrdersTest.awaitCount;
import static galtavex.qianshi.com.gongxiangtaogong.activitycompany.EmployerWorkOrdersTest.postWithSignups;
import static galtavex.qianshi.com.gongxiangtaogong.activitycompany.EmployerWorkOrdersTest.step;
import static galtavex.qianshi.com.gongxiangtaogong.activitycompany.EmployerWorkOrdersTest.tap;
import static galtavex.qianshi.com.gongxiangtaogong.activitycompany.EmployerWorkOrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The employer's 消息 tab: sign-ups to hire or decline, and system messages. */
@RunWith(RobolectricTestRunner.class)
public class EmployerMessagesTest {

    @Before
    public void setUp() {
        // Runs before every test, so the data setup calls and the screens opened afterwards both
        // work on what TestSupport.server() prepares.
        TestSupport.server();
    }

    /** Opens the 消息 tab; its system messages come first, and paging stops at the empty page. */
    static View openMessages(int systemRows) {
        // setup() takes the activity through create, start and resume, so the tab host and its
        // fragments exist before the tab is switched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.tabHost)).setCurrentTab(2);
        // The condition is always true, so only the waiting matters: it gives pending main-thread
        // work a chance to attach the selected tab's fragment before findFragmentByTag runs.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        });
        View root = main.getSupportFragmentManager().findFragmentByTag("消息").getView();
        // systemRows is the total count of system messages across all pages; toEnd stops only when
        // every page has loaded.
        toEnd((RecyclerView) root.findViewById(R.id.recyclerView), systemRows);
        return root;
    }

    /** Scrolls to the end of the list, letting layout frames run, until paging stops at the rows. */
    static void toEnd(final RecyclerView rv, final int rows) {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Math.max keeps the position at 0 while the adapter is empty, so it never scrolls
                // to -1.
                rv.scrollToPosition(Math.max(0, rv.getAdapter().getItemCount() - 1));
                frames();
                // getItemCount also counts any loading footer the adapter adds, while getData
                // holds only the rows, so both must equal rows. Example: with 12 rows loaded and
                // the footer still shown the counts are 13 and 12, and the loop scrolls again.
                return rv.getAdapter().getItemCount() == rows && ((BaseQuickAdapter) rv.getAdapter()).getData().size() == rows;
            }
        });
    }

    static void frames() {
        // Advances the paused main looper by 50 ms so posted layout passes and delayed callbacks
        // run; without this, scrolling would not reach the code that loads the next page.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData();
    }

    static RecyclerView signUps(View root, int rows) {
        // Switches the shared RecyclerView to the sign-up list, so the view found next is the same
        // one that openMessages scrolled.
        root.findViewById(R.id.ll_sign_up).performClick();
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.recyclerView);
        awaitCount(rv, rows);
        return rv;
    }

    /**
     * Reads ShadowAlertDialog's latest dialog, so this must be called right after the tap that
     * shows the warning.
     */
    static void answerWarning(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您一旦录用，不可取消，否则将支付10%违约金用于赔偿工人损失", Shadows.shadowOf(d).getMessage().toString());
        // BUTTON_POSITIVE goes on with the hire; BUTTON_NEGATIVE is expected to send nothing, as
        // warningDeclinedAndFullOrderRefused checks.
        d.getButton(button).performClick();
    }

    @Test
    public void hireOneDeclineOneAndSystemMessages() {
        String sn = postWithSignups("13906000201", "2", "13906000202", "13906000203");
        View root = openMessages(3);
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.recyclerView);
        // Three system rows, with 新的报名 at the top and the 注册成功 welcome last at index 2, so the
        // newest come first.
        assertEquals("新的报名", text(rv, 0, R.id.tv_name));
        assertEquals("注册成功", text(rv, 2, R.id.tv_name));

        // Two sign-ups, and the later worker, 用户0203, is listed first.
        rv = signUps(root, 2);
        assertEquals("用户0203", text(rv, 0, R.id.tv_name));
        tap(rv, 0, R.id.tv_sure);
        answerWarning(DialogInterface.BUTTON_POSITIVE);
        TestSupport.awaitToast("录用成功");
        // Hiring removes the row, so the two rows become one; declining the remaining row then
        // leaves none.
        awaitCount(rv, 1);
        tap(rv, 0, R.id.tv_cancel);
        TestSupport.awaitToast("已取消");
        awaitCount(rv, 0);

        // After one hire and one decline, the order's user list for page "1" holds only the hired
        // worker, whose work_status is "1".
        UserList left = Api.getDefault().getUserList(sn, "1").toBlocking().first();
        assertEquals(1, left.getResult().size());
        assertEquals("1", left.getResult().get(0).getWork_status());
        assertEquals("用户0203", left.getResult().get(0).getName());
    }

    @Test
    public void pagesKeepTheirListAndPlaceAndQuickDeclinesTheirRows() {
        String sn = postWithSignups("13906000221", "1", "13906000222");
        String employer = AppApplication.spImp.getUser_id();
        // The id of the single real sign-up's worker, reused to sign the same worker up for ten
        // more orders, so the employer has 11 sign-ups: one page of 10 and a second page of 1.
        String worker = Api.getDefault().getUserList(sn, "1").toBlocking().first().getResult().get(0).getUser_id();
        for (int i = 0; i < 10; i++) {
            Api.getDefault().getBaominglData(worker, EmployerWorkOrdersTest.post("1")).toBlocking().first();
        }
        // 11 sign-ups; 12 system messages with the welcome
        View root = openMessages(12);
        final RecyclerView rv = (RecyclerView) root.findViewById(R.id.recyclerView);
        // both tabs tapped before the first answers: the system list still pages on from page 2
        root.findViewById(R.id.ll_sign_up).performClick();
        root.findViewById(R.id.ll_system).performClick();
        // 12 system rows span two pages, so reaching 12 shows that the second page was requested
        // for the system list and not for the sign-up list tapped just before it.
        toEnd(rv, 12);

        // the sign-ups' second page leaves the list where it was scrolled to
        root.findViewById(R.id.ll_sign_up).performClick();
        // The first sign-up page holds 10 of the 11.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                frames();
                return data(rv).size() == 10;
            }
        });
        // Scrolling to the tenth row reaches the end of the list and loads the last sign-up,
        // making 11.
        rv.scrollToPosition(9);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                frames();
                return data(rv).size() == 11;
            }
        });
        frames();
        // A first visible position above 0 shows that appending page two kept the scroll place
        // instead of jumping back to the top.
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // two declines before either answers: each takes its own row
        rv.scrollToPosition(0);
        frames();
        TestSupport.tapFirstTwoRows(rv, R.id.tv_cancel);
        // Two declines out of 11 leave 9.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return data(rv).size() == 9;
            }
        });
        // The server's list of the employer's sign-ups must match the 9 rows in order by work_sn,
        // which shows that the two declines removed the two tapped rows and not one row twice.
        List<Baoming.ResultBean> left = Api.getDefault().getBaomingData(employer, "1").toBlocking().first().getResult();
        for (int i = 0; i < 9; i++) {
            assertEquals(left.get(i).getWork_sn(), ((Baoming.ResultBean) data(rv).get(i)).getWork_sn());
        }
    }

    @Test
    public void warningDeclinedAndFullOrderRefused() {
        String sn = postWithSignups("13906000211", "1", "13906000212", "13906000213");
        // After step(sn, 0, 1) only one sign-up is listed, and three system rows are still
        // expected.
        step(sn, 0, 1);
        RecyclerView rv = signUps(openMessages(3), 1);
        // 取消 on the penalty warning sends nothing
        tap(rv, 0, R.id.tv_sure);
        answerWarning(DialogInterface.BUTTON_NEGATIVE);
        // The always-true wait lets pending work run, so any request sent by mistake would have
        // shown its toast before the null check.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        });
        assertNull(ShadowToast.getTextOfLatestToast());
        // the order is full: the server's refusal is shown and the sign-up stays
        tap(rv, 0, R.id.tv_sure);
        answerWarning(DialogInterface.BUTTON_POSITIVE);
        TestSupport.awaitToast("该工单已停止招工");
        // The refused sign-up is still in the adapter's data.
        assertEquals(1, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
    }
}
