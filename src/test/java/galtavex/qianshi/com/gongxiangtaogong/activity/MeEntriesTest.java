/*
 * Each test signs users in through the server API, then drives the real activities by clicking
 * views and typing text. It checks outcomes by waiting on toasts, started intents, balances or row
 * counts, because answers are delivered through the main looper. The helpers open the worker's 我的
 * tab, build whichever activity the app just started, read a TextView, and wait for a wallet
 * balance or an exact number of list rows. Wallet figures rest on EmployerMeTest.settledOrder,
 * which leaves the worker 200.00.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.SignUpActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.fragmentcompany.EmployerMeTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Wallet, addresses, password and the screens opened from an Intent. */
@RunWith(RobolectricTestRunner.class)
public class MeEntriesTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Taps the entry on the worker's 我的 tab. */
    static void workerMe(int entry) {
        // Builds the worker home with extra key 100, then clicks the entry in the fragment tagged
        // 我的; setup must already have added that fragment with its view.
        Bundle b = new Bundle();
        b.putInt("key", 100);
        MainStaffActivity a = Robolectric.buildActivity(MainStaffActivity.class, new Intent().putExtras(b)).setup().get();
        a.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(entry).performClick();
    }

    static <T extends Activity> T opened(Class<T> c) {
        // awaitStarted drops earlier intents for other classes; building from the found intent
        // passes its extras to the screen.
        return Robolectric.buildActivity(c, TestSupport.awaitStarted(c)).setup().get();
    }

    static String text(View v, int id) {
        // The view under id must be a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static MoneyActivity wallet(final MoneyActivity m, final String balance) {
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // This is an exact string match, so the balance must be written with two decimals,
                // as in 0.00.
                return balance.equals(m.tv_moneynum.getText().toString());
            }
        });
        return m;
    }

    static RecyclerView rows(Activity a, final int n) {
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        TestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Counts attached child views, not adapter items, and waits for exactly n, so n
                // rows must fit on screen.
                return rv.getChildCount() == n;
            }
        });
        return rv;
    }

    @Test
    public void withdrawOnlyFromFifty() {
        String emp = TestSupport.signIn("13907000101", "2");
        String worker = TestSupport.signIn("13907000102", "1");
        workerMe(R.id.ll_mymoney);
        // A new worker has 0.00, under 50, so withdrawing only shows a toast.
        MoneyActivity m = wallet(opened(MoneyActivity.class), "0.00");
        m.bt_tixian.performClick();
        TestSupport.awaitToast("您的余额不满50元,暂时不能提现");
        // Nothing is started after the refused tap.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        EmployerMeTest.settledOrder(emp, worker);
        // A new MoneyActivity reloads the balance after the order pays the worker 200.00.
        wallet(Robolectric.setupActivity(MoneyActivity.class), "200.00").bt_tixian.performClick();
        WithdrawdepositActivity w = opened(WithdrawdepositActivity.class);
        w.etNumber.setText("150");
        w.etName.setText("支付宝");
        w.etName2.setText("zhang@example.com");
        // etName3 is still empty, so this first submit is refused.
        w.bt_login.performClick();
        TestSupport.awaitToast("请输入完整的信息");
        w.etName3.setText("张三");
        w.bt_login.performClick();
        TestSupport.awaitToast("提现申请已提交");
        assertTrue(w.isFinishing());
        // The amount 150 is kept in spImp, and 200.00 − 150 leaves 50.00.
        assertEquals("150", AppApplication.spImp.getTuisong1());
        // 50.00 is the limit itself and still opens the form, so the check allows exactly 50.
        wallet(Robolectric.setupActivity(MoneyActivity.class), "50.00").bt_tixian.performClick();
        TestSupport.awaitStarted(WithdrawdepositActivity.class);
    }

    @Test
    public void transactionDetails() {
        String emp = TestSupport.signIn("13907000111", "2");
        String worker = TestSupport.signIn("13907000112", "1");
        EmployerMeTest.settledOrder(emp, worker);
        // The withdrawal is made straight through the Api, leaving 200.00 − 50 = 150.00.
        Api.getDefault().postWithdrawdepositData(worker, "50", "a", "支付宝", "李四").toBlocking().first();
        wallet(Robolectric.setupActivity(MoneyActivity.class), "150.00").tv_jiaoyimingxi.performClick();
        // Two entries: the later withdrawal in row 0 and the order income in row 1.
        RecyclerView rv = rows(opened(AllActivity.class), 2);
        assertEquals("提现", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("50.00", text(rv.getChildAt(0), R.id.tv_useMoney));
        assertEquals("工资收入", text(rv.getChildAt(1), R.id.tv_name));
        // Each row opens its own detail screen, and the screens are told apart by toolbar title.
        rv.getChildAt(0).performClick();
        assertEquals("提现详情", text(opened(MoneyMoreActivity.class).getWindow().getDecorView(), R.id.toolbar_title));
        rv.getChildAt(1).performClick();
        assertEquals("进账详情", text(opened(MoneyMore1Activity.class).getWindow().getDecorView(), R.id.toolbar_title));
    }

    @Test
    public void addThenChooseAddress() {
        TestSupport.signIn("13907000201", "1");
        workerMe(R.id.ll_dizhi);
        MyPlaceActivty place = opened(MyPlaceActivty.class);
        // signIn's address is the only row, shown as province, city, district and street joined
        // together.
        assertEquals("浙江省杭州市西湖区文三路1号", text(rows(place, 1).getChildAt(0), R.id.tv_name));
        place.findViewById(R.id.toolbar_titleright).performClick();
        // The add form is started for a result; building it from that intent and setting its
        // caller lets its result code be read.
        ShadowActivity.IntentForResult add = Shadows.shadowOf(place).getNextStartedActivityForResult();
        AddPlaceOnceActivity form = Robolectric.buildActivity(AddPlaceOnceActivity.class, add.intent).setup().get();
        Shadows.shadowOf(form).setCallingActivity(new ComponentName(place, MyPlaceActivty.class));
        type(form, R.id.et_province, "江苏省");
        type(form, R.id.et_city, "南京市");
        type(form, R.id.et_area, "玄武区");
        type(form, R.id.et_address, "中山路2号");
        form.findViewById(R.id.bt_save).performClick();
        // et_name is still empty, so saving is refused.
        TestSupport.awaitToast("请填写完整的地址信息");
        type(form, R.id.et_name, "家");
        form.findViewById(R.id.bt_save).performClick();
        TestSupport.awaitToast("添加成功");
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());

        // The result is handed back by hand, and the list reloads to two rows with the new address
        // last.
        Shadows.shadowOf(place).receiveResult(add.intent, Activity.RESULT_OK, null);
        RecyclerView rv = rows(place, 2);
        assertEquals("江苏省南京市玄武区中山路2号", text(rv.getChildAt(1), R.id.tv_name));
        rv.getChildAt(0).performClick();
        TestSupport.awaitToast("切换成功");
        // Choosing the first row makes its city, 杭州市, the current one and closes the list.
        assertEquals("杭州市", AppApplication.spImp.getDizhi());
        assertTrue(place.isFinishing());
    }

    @Test
    public void deleteAfterConfirmAndPickForOrder() {
        String user = TestSupport.signIn("13907000211", "2");
        // Adds a second address so the employer's list starts with two rows.
        Api.getDefault().getPlaceData(user, "江苏省", "苏州市", "姑苏区", "人民路3号", "仓库", "0.0", "0.0", "0").toBlocking().first();
        EmployerMeTest.me(EmployerMeTest.openMe()).findViewById(R.id.ll_dizhi).performClick();
        MyPlaceActivty place = opened(MyPlaceActivty.class);
        RecyclerView rv = rows(place, 2);
        rv.getChildAt(0).findViewById(R.id.ll_edit).performClick();
        // The first delete request is cancelled, so the same row is tapped again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        rv.getChildAt(0).findViewById(R.id.ll_edit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该地址吗？", Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.awaitToast("删除成功");
        // Row 0, signIn's address, is gone, and the added address remains.
        assertEquals("江苏省苏州市姑苏区人民路3号", text(rows(place, 1).getChildAt(0), R.id.tv_name));
        // Reads the remaining address id as the server reports it, to compare with the picked
        // result.
        String id = Api.getDefault().getPlaceList(user).toBlocking().first().getResult().get(0).getId();

        // With the key extra, the list acts as a picker: a tap finishes it with the address text
        // under key and its id under id.
        MyPlaceActivty pick = Robolectric.buildActivity(MyPlaceActivty.class, new Intent().putExtra("key", "key")).setup().get();
        rows(pick, 1).getChildAt(0).performClick();
        assertTrue(pick.isFinishing());
        Intent result = Shadows.shadowOf(pick).getResultIntent();
        assertEquals("江苏省苏州市姑苏区人民路3号", result.getStringExtra("key"));
        assertEquals(id, result.getStringExtra("id"));
    }

    @Test
    public void changePasswordFromAccountSecurity() {
        TestSupport.signIn("13907000301", "1");
        SafeActivity safe = Robolectric.setupActivity(SafeActivity.class);
        assertEquals("账号安全", text(safe.getWindow().getDecorView(), R.id.toolbar_title));
        safe.llChangepassword.performClick();
        ChangePasswordActivity a = opened(ChangePasswordActivity.class);
        // Each try gives the old password, the confirmation and the expected toast, with one fixed
        // new password. The tries are a mismatched confirmation, then a wrong old password, then
        // signIn's password with a matching confirmation.
        String[][] tries = {{"123456", "abc124", "两次输入的新密码不一致"}, {"654321", "abc123", "原密码错误"}, {"123456", "abc123", "修改成功"}};
        for (String[] t : tries) {
            type(a, R.id.et_oldpwd, t[0]);
            type(a, R.id.et_newpwd, "abc123");
            type(a, R.id.et_newpwd2, t[1]);
            a.findViewById(R.id.bt_save).performClick();
            TestSupport.awaitToast(t[2]);
        }
        assertTrue(a.isFinishing());
        // Logging in with the new password returns code 200, so the server holds it.
        assertEquals("200", Api.getDefault().getLogin("13907000301", "abc123").toBlocking().first().getCode());
    }

    @Test
    public void signUpsAndOrdersInProgressFromIntent() {
        String worker = TestSupport.signIn("13907000402", "1");
        // The worker is registered first, then the employer, whose first address holds the order.
        String emp = TestSupport.signIn("13907000401", "2");
        String addr = Api.getDefault().getPlaceList(emp).toBlocking().first().getResult().get(0).getId();
        String sn = Api.getDefault().getAddOrder(emp, "砌墙", "2", "2", "2030-01-01", "1", "300", "砌墙", addr).toBlocking().first().getOrder_sn();
        // The worker signs up for the order by its order_sn.
        Api.getDefault().getBaominglData(worker, sn).toBlocking().first();

        // Both screens are built from plain explicit Intents with no extras.
        SignUpActivity s = Robolectric.buildActivity(SignUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)).setup().get();
        assertEquals("报名申请", text(s.getWindow().getDecorView(), R.id.toolbar_title));
        // Waits until the sign-up list shows the worker's name, 用户 plus the last four phone
        // digits, as signIn sets it.
        EmployerMeTest.awaitText(s.findViewById(R.id.recyclerView), R.id.tv_name, "用户0402");

        DoingActivity d = Robolectric.buildActivity(DoingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoingActivity.class)).setup().get();
        assertEquals("正在进行", text(d.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals(4, d.vpNew.getAdapter().getCount());
        assertEquals("待确认", d.vpNew.getAdapter().getPageTitle(1).toString());
        // The first page's fragment list must come to show the new order's title.
        EmployerMeTest.awaitText(d.getSupportFragmentManager().getFragments().get(0).getView(), R.id.tv_name, "砌墙");
    }
}
