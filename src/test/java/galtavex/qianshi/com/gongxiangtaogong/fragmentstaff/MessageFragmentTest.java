/*
 * Exercises the worker home's message tab: invitations sent by an employer appear in a list where
 * the worker can accept or decline them, and system messages show on the same RecyclerView.
 * invitedOrder prepares each order through blocking Api calls as the employer. openInvitations
 * opens tab 1 and stores the list in the list field, which awaitRows and clickInRow then use, so
 * openInvitations must run before them. Outcomes are checked by toasts and by querying the Api
 * afterwards.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentstaff;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.api.ApiService;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyOrderList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private ApiService api;
    /**
     * Set by openInvitations and read by awaitRows and clickInRow; it stays null until
     * openInvitations has run.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.server();
        api = Api.getDefault();
    }

    /** 雇主发布工单并邀请工人，返回工单号 */
    private String invitedOrder(String boss, String worker, String title) {
        // Takes the employer's first address; the other order arguments are fixed, so orders
        // differ only by title.
        String place = api.getPlaceList(boss).toBlocking().first().getResult().get(0).getId();
        String sn = api.getAddOrder(boss, title, "2", "1", "2030-01-01", "3", "300", "砌墙", place).toBlocking().first().getOrder_sn();
        // Invites the worker to the new order; the returned order_sn lets tests compare it with
        // the worker's sign-ups.
        api.getInviteUser(boss, worker, sn).toBlocking().first();
        return sn;
    }

    /** 工人首页切到“消息”，点开邀请列表 */
    private View openInvitations() {
        final MainStaffActivity a = Robolectric.setupActivity(MainStaffActivity.class);
        ((TabHost) a.findViewById(R.id.tabHost)).setCurrentTab(1);
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment tagged 消息 may not exist or have a view right after the tab switch,
                // so page returns null until it does.
                return page(a) != null;
            }
        });
        View root = page(a);
        list = (RecyclerView) root.findViewById(R.id.recyclerView);
        // Shows the invitation list before any test waits on rows.
        root.findViewById(R.id.ll_sign_up).performClick();
        return root;
    }

    private static View page(MainStaffActivity a) {
        android.support.v4.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("消息");
        return f == null ? null : f.getView();
    }

    private void awaitRows(final int n) {
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires both the data size and at least n laid-out children, so that
                // clickInRow's findViewHolderForAdapterPosition finds a holder; with n equal to 0
                // the child check passes at once.
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() == n && list.getChildCount() >= n;
            }
        });
    }

    private void clickInRow(int row, int id) {
        // Looks up by adapter position, so after a removal row 0 is whichever row has moved to the
        // top.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
    }

    @Test
    public void acceptAndDeclineInvitationsThenSystemMessages() {
        String boss = TestSupport.signIn("13904000001", "2");
        String worker = TestSupport.signIn("13904000002", "1");
        invitedOrder(boss, worker, "砌墙一");
        String second = invitedOrder(boss, worker, "砌墙二");
        View root = openInvitations();
        awaitRows(2);
        // Accepting the top row removes it; declining the one left then empties the list.
        clickInRow(0, R.id.btn_sure);
        TestSupport.awaitToast("报名成功");
        awaitRows(1);
        clickInRow(0, R.id.btn_cancel);
        TestSupport.awaitToast("已拒绝");
        awaitRows(0);
        // 接受的是较新的邀请（列表新的在前），只有它成了报名
        List<MyOrderList.ResultBean> signs = api.getMyOrderData(worker, "1", "0").toBlocking().first().getResult();
        assertEquals(1, signs.size());
        assertEquals(second, signs.get(0).getOrder_sn());
        // The worker's getBaomingData1 list for page "1" holds nothing after the accept and the
        // decline.
        assertEquals(0, api.getBaomingData1(worker, "1").toBlocking().first().getResult().size());

        // 注册欢迎一条，邀请两条
        root.findViewById(R.id.ll_system).performClick();
        // Three system rows, and the newest at the top is a 工单邀请 row.
        awaitRows(3);
        assertEquals("工单邀请", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void bothTabsTappedBeforeAnswersStillPageOn() {
        String boss = TestSupport.signIn("13904000005", "2");
        String worker = TestSupport.signIn("13904000006", "1");
        for (int i = 0; i < 11; i++) {
            invitedOrder(boss, worker, "铺砖" + i);
        }
        View root = openInvitations();
        // 注册欢迎一条，邀请十一条：两页
        root.findViewById(R.id.ll_sign_up).performClick();
        root.findViewById(R.id.ll_system).performClick();
        // Scrolls to the end each round until both counts reach 12, that is 10 plus 2. Equal
        // counts mean no loading footer is left, and reaching 12 shows that the system list paged
        // on from page 2 even though ll_sign_up was tapped first.
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return list.getAdapter().getItemCount() == 12 && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 12;
            }
        });
    }

    @Test
    public void acceptRefusedForCancelledOrderKeepsRow() {
        String boss = TestSupport.signIn("13904000003", "2");
        String worker = TestSupport.signIn("13904000004", "1");
        String sn = invitedOrder(boss, worker, "抹灰");
        openInvitations();
        awaitRows(1);
        // The order is cancelled after its row has loaded, so the accept reaches the server and is
        // answered with 工单不存在, and the row stays.
        api.getCancelOrder(sn).toBlocking().first();
        clickInRow(0, R.id.btn_sure);
        TestSupport.awaitToast("工单不存在");
        awaitRows(1);
    }
}
