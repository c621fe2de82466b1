/*
 * Tests the employer's order release flow, from the home screen's 发布 button through
 * ReleaseActivity to ReleasePaymentActivity. The work-type and address pickers are separate
 * activities, so the tests build each started screen, tap its first row and feed its result back
 * to ReleaseActivity. Totals are checked as fields change. The payment screen is checked against
 * the amount sent to Alipay and against taps that end in no payment.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activity.ChooseWorkActivity;
import galtavex.qianshi.com.gongxiangtaogong.activity.MyPlaceActivty;
import galtavex.qianshi.com.gongxiangtaogong.activity.ReleasePaymentActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.OrderList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReleaseOrderTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Opens the employer home, taps 发布 and waits for the service-fee rate. */
    static ReleaseActivity release() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(home.findViewById(R.id.tv_release));
        final ReleaseActivity rel = Robolectric.buildActivity(ReleaseActivity.class,
                TestSupport.awaitStarted(ReleaseActivity.class)).setup().get();
        // Waits for the fee hint to appear, since the later fee and total checks depend on that
        // rate.
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return rel.tvMoneylittle.getHint() != null;
            }
        });
        return rel;
    }

    /** Taps the first row of the started screen's list and hands its result back to the caller. */
    static void pickFirst(Activity caller, Class<? extends Activity> cls, int clickId) {
        Intent i = TestSupport.awaitStarted(cls);
        Activity a = Robolectric.buildActivity(cls, i).setup().get();
        final RecyclerView r = (RecyclerView) a.findViewById(R.id.recyclerView);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return r.getChildCount() > 0;
            }
        });
        // A clickId of 0 taps the row itself; any other id taps that view inside the first row.
        TestSupport.click(clickId == 0 ? r.getChildAt(0) : r.getChildAt(0).findViewById(clickId));
        if (cls == ChooseWorkActivity.class) {
            // For the work-type picker, the toolbar's right button is also tapped after the row.
            TestSupport.click(a.findViewById(R.id.toolbar_titleright));
        }
        ShadowActivity s = Shadows.shadowOf(a);
        // Robolectric does not pass results between activities built separately, so the picker's
        // result code and Intent are delivered to the caller by hand, with the started Intent as
        // the request.
        Shadows.shadowOf(caller).receiveResult(i, s.getResultCode(), s.getResultIntent());
    }

    @Test
    public void postOrderThenPaymentAnswersUnpaid() throws Exception {
        String emp = TestSupport.signIn("13905000201", "2");
        ReleaseActivity rel = release();
        assertEquals("手续费为5.0%", rel.tvMoneylittle.getHint().toString());

        TestSupport.click(rel.llYonggong);
        pickFirst(rel, ChooseWorkActivity.class, R.id.tv_name);
        assertEquals("木工", rel.etYonggong.getText().toString());
        TestSupport.click(rel.tvBTNdizhi);
        pickFirst(rel, MyPlaceActivty.class, 0);
        assertEquals("浙江省杭州市西湖区文三路1号", rel.tvDizhi.getText().toString());
        TestSupport.click(rel.llDaytime);
        TestSupport.click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_button));
        // The date popup's button fills the field as year-month-day, two spaces, then hour:minute,
        // with no fixed digit count for month, day or time.
        assertTrue(rel.etDaytime.getText().toString().matches("\\d{4}-\\d+-\\d+  \\d+:\\d+"));

        rel.etName.setText("搬砖工");
        rel.etPeopleNUM.setText("1");
        rel.etDayNUM.setText("1");
        rel.etMoney.setText("100.1");
        rel.etWorktext.setText("搬砖");
        // Pay of 100.1 for one worker and one day gives a 5% fee of 5.005, shown as 5.00元. The
        // total adds the shown fee: 100.1 + 5.00 = 105.10元.
        assertEquals("5.00元", rel.tvMoneylittle.getText().toString());
        assertEquals("105.10元", rel.tvAllmoney.getText().toString());
        TestSupport.click(rel.findViewById(R.id.toolbar_titleright));

        ReleasePaymentActivity pay = Robolectric.buildActivity(ReleasePaymentActivity.class,
                TestSupport.awaitStarted(ReleasePaymentActivity.class)).setup().get();
        assertEquals("共计：105.10元", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        // The first entry of page 1 of the employer's order list is checked as the order just
        // posted.
        OrderList.OrdersBean o = Api.getDefault().getOrderList(emp, "1", "1").toBlocking().first().getOrders().get(0);
        assertEquals("搬砖工", o.getOrder_title());
        // 支付宝订单收取的正是页面上的合计
        String alipay = URLDecoder.decode(Api.getDefault().getAlipayData(o.getOrder_sn()).toBlocking().first().getResult(), "UTF-8");
        assertTrue(alipay, alipay.contains("\"total_amount\":\"105.10\""));

        // 这里没有微信客户端，支付宝 SDK 也不会付款：两者都不付款，页面留着
        ShadowToast.reset();
        TestSupport.click(pay.findViewById(R.id.ll_weixin));
        // ShadowToast.reset before the tap means this null check sees only toasts raised by the
        // WeChat tap.
        assertNull(ShadowToast.getTextOfLatestToast());
        TestSupport.click(pay.findViewById(R.id.ll_alipay));
        TestSupport.awaitToast("用户支付失败");
        // The failed payment starts no other screen and leaves the payment page open.
        assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void orderWithoutWorkTypeIsRefused() {
        TestSupport.signIn("13905000211", "2");
        ReleaseActivity rel = release();
        rel.etName.setText("搬砖工");
        rel.etPeopleNUM.setText("3");
        rel.etDayNUM.setText("2");
        // pay begun with a lone decimal point is no number yet: no total until it is one
        rel.etMoney.setText(".");
        assertEquals("", rel.tvAllmoney.getText().toString());
        rel.etMoney.setText("100");
        // Three workers for two days at 100 make 600, plus a 5% fee of 30, giving 630.00元.
        assertEquals("630.00元", rel.tvAllmoney.getText().toString());
        rel.etWorktext.setText("搬砖");
        TestSupport.click(rel.llDaytime);
        TestSupport.click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_button));
        // Work type and address were never picked, so submitting is refused and nothing is
        // started.
        TestSupport.click(rel.findViewById(R.id.toolbar_titleright));
        TestSupport.awaitToast("请填写全部信息");
        assertNull(Shadows.shadowOf(rel).getNextStartedActivity());
    }
}
