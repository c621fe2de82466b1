/*
 * Tests the employer's 我的 tab of MainActivity: invoice quota, the favourites list and the share
 * red packet. Orders are settled directly through the Api so the invoice quota has a fee to draw
 * on, and the tab is paused and resumed to pick up new server data. Where a worker is needed, it
 * signs in before the employer, so spImp ends up holding the employer whose screens are opened.
 * ShareSDK's test switch decides whether a share completes, and it is reset after use.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentcompany;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.sharesdk.framework.ShareSDK;
import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.DetailsOfTheManActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.InvoiceActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.MainActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.MyCollectionActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.api.ApiService;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyCollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The employer's 我的 tab: favourites, invoice and the share red packet. */
@RunWith(RobolectricTestRunner.class)
public class EmployerMeTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Posts an order of the employer, signs the worker up and takes it to settled: 200 wage, 10.00 fee. */
    public static void settledOrder(String employer, String worker) {
        ApiService api = Api.getDefault();
        String addr = api.getPlaceList(employer).toBlocking().first().getResult().get(0).getId();
        String sn = api.getAddOrder(employer, "搬砖", "1", "1", "2030-01-01", "1", "200", "搬运", addr)
                .toBlocking().first().getOrder_sn();
        api.getBaominglData(worker, sn).toBlocking().first();
        // The worker's own order list yields the work_sn of the sign-up just made. Statuses 1 to 3
        // are then posted in order, each required to answer 200, before the order is settled.
        String work = api.getMyOrderData(worker, "0", "1").toBlocking().first().getResult().get(0).getWork_sn();
        for (int s = 1; s <= 3; s++) {
            assertEquals("200", api.getMyOrderData(work, String.valueOf(s)).toBlocking().first().getCode());
        }
        // The 10.00 fee is 5% of the 200 wage, and settling adds it to the employer's invoice
        // quota.
        assertEquals("200", api.getOrderSettle(sn).toBlocking().first().getCode());
    }

    public static ActivityController<MainActivity> openMe() {
        Bundle b = new Bundle();
        // The tests read the 我的 fragment right after setup, relying on key 100 to open that page.
        b.putInt("key", 100);
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(b)).setup();
    }

    public static View me(ActivityController<MainActivity> c) {
        return c.get().getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    public static void awaitText(final View root, final int id, final String text) {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                View v = root.findViewById(id);
                // The null check covers views that do not exist yet, such as a RecyclerView row
                // before the list loads.
                return v != null && text.equals(((TextView) v).getText().toString());
            }
        });
    }

    static void awaitFapiao(ActivityController<MainActivity> c, final String amount) {
        // Pausing and resuming refreshes the page. The wait is on spImp's fapiao value, where the
        // quota ends up.
        c.pause().resume();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return amount.equals(AppApplication.spImp.getFapiao());
            }
        });
    }

    @Test
    public void invoiceOnlyWithServiceTotal() {
        String worker = TestSupport.signIn("13907000002", "1");
        String emp = TestSupport.signIn("13907000001", "2");
        ActivityController<MainActivity> c = openMe();
        View me = me(c);
        awaitText(me, R.id.tv_name, "用户0001");
        me.findViewById(R.id.ll_fapiao).performClick();
        // With no settled order the quota is empty, so the tap is refused at once and the toast
        // can be read without waiting.
        assertEquals("发票额度不足", ShadowToast.getTextOfLatestToast());

        settledOrder(emp, worker);
        // After settling, the quota is 10.00, and the invoice screen shows the same amount.
        awaitFapiao(c, "10.00");
        me.findViewById(R.id.ll_fapiao).performClick();
        InvoiceActivity inv = Robolectric.buildActivity(InvoiceActivity.class, TestSupport.awaitStarted(InvoiceActivity.class)).setup().get();
        assertEquals("10.00", ((TextView) inv.findViewById(R.id.tv_moneynum)).getText().toString());
        inv.findViewById(R.id.bt_tixian).performClick();
        // An empty title is refused. Once a title is filled in, the request is sent, the screen
        // closes, the title is kept in spImp's test1 and the quota drops to 0.00.
        TestSupport.awaitToast("请填写发票抬头");
        ((EditText) inv.findViewById(R.id.et_text1)).setText("某某公司");
        inv.findViewById(R.id.bt_tixian).performClick();
        TestSupport.awaitToast("发票申请已提交");
        assertTrue(inv.isFinishing());
        assertEquals("某某公司", AppApplication.spImp.getTest1());
        awaitFapiao(c, "0.00");
    }

    @Test
    public void favourites() {
        String worker = TestSupport.signIn("13907000012", "1");
        String emp = TestSupport.signIn("13907000011", "2");
        // The favourite is added directly through the Api, so the list has one entry for the
        // worker when it opens.
        Api.getDefault().getCollect(emp, worker).toBlocking().first();
        View me = me(openMe());
        me.findViewById(R.id.ll_shoucang).performClick();
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class, TestSupport.awaitStarted(MyCollectionActivity.class)).setup().get();
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        awaitText(rv, R.id.tv_name, "用户0012");
        // Tapping the row opens the worker's details with spImp's msg_to set to that worker.
        rv.getChildAt(0).performClick();
        TestSupport.awaitStarted(DetailsOfTheManActivity.class);
        assertEquals(worker, AppApplication.spImp.getMsg_to());
        // Unfavouriting from the list removes the row, after which the server returns no
        // favourites.
        rv.findViewById(R.id.iv_shoucang).performClick();
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return rv.findViewById(R.id.tv_name) == null;
            }
        });
        assertEquals(0, Api.getDefault().getMyCollect(emp, "1").toBlocking().first().getUsers().size());
    }

    @Test
    public void twoFavouritesDroppedBeforeEitherAnswers() {
        // Three workers are favourited, so one row must remain after two are dropped.
        String[] workers = {TestSupport.signIn("13907000032", "1"), TestSupport.signIn("13907000033", "1"), TestSupport.signIn("13907000034", "1")};
        String emp = TestSupport.signIn("13907000031", "2");
        for (String w : workers) {
            Api.getDefault().getCollect(emp, w).toBlocking().first();
        }
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getChildCount() >= 3;
            }
        });
        // The first two stars are tapped through TestSupport.tapFirstTwoRows. The adapter must end
        // with one entry, the same one the server still lists.
        TestSupport.tapFirstTwoRows(rv, R.id.iv_shoucang);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 1;
            }
        });
        String left = Api.getDefault().getMyCollect(emp, "1").toBlocking().first().getUsers().get(0).getId();
        assertEquals(left, ((MyCollect.UsersBean) ((BaseQuickAdapter) rv.getAdapter()).getData().get(0)).getId());
    }

    @Test
    public void shareBringsRedPacket() {
        final String emp = TestSupport.signIn("13907000021", "2");
        View me = me(openMe());
        try {
            // Before setTestShareCompleted is called, the share raises no toast, even after the
            // main looper is idled.
            me.findViewById(R.id.ll_fenxiang).performClick();
            shareToMoments();
            ShadowLooper.idleMainLooper();
            assertNull(ShadowToast.getTextOfLatestToast());

            // With the share set to complete, the same path gives a toast and a 1.00元 red packet,
            // which is in the employer's wallet once opened.
            ShareSDK.setTestShareCompleted(true);
            me.findViewById(R.id.ll_fenxiang).performClick();
            shareToMoments();
            TestSupport.awaitToast("分享成功，获得红包");
            Dialog red = ShadowDialog.getLatestDialog();
            assertEquals("1.00元", ((TextView) red.findViewById(R.id.tv_number)).getText().toString());
            red.findViewById(R.id.bt_kai).performClick();
            final View opened = red.findViewById(R.id.fragment2);
            TestSupport.await(new Callable<Boolean>() {
                public Boolean call() {
                    return opened.getVisibility() == View.VISIBLE;
                }
            });
            assertEquals("1.00", Api.getDefault().getMyWallet(emp).toBlocking().first().getResult().getMoney());
        } finally {
            // ShareSDK.reset runs even when an assertion fails, so the switch does not carry into
            // other tests.
            ShareSDK.reset();
        }
    }

    /** Taps 微信朋友圈 in the bottom share menu. */
    public static void shareToMoments() {
        // The share menu is the latest dialog, and its entry is found by label across the whole
        // decor view.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信朋友圈").performClick();
    }

    static View find(View v, String text) {
        // Searches depth-first in child order. A TextView matches when its text equals the label
        // exactly, with contentEquals comparing any CharSequence. The first match wins, and null
        // means there is none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
