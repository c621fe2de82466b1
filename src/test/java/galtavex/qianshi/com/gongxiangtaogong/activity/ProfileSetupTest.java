/*
 * Walks new accounts through identity choice, first address and profile, both through the UI and
 * against the stub server. `register` creates an account by SMS code and stores its id where the
 * app reads it, leaving the account with no type, address or profile. The helpers then drive each
 * screen in order: `chooseAndAddPlace` and `addPlace` for ChooseActivity and AddPlaceOnceActivity,
 * `pickWorkTypes` and `pickImage` for PersonActivity. Where one activity starts another, `start`
 * takes the recorded intent and builds it. The tests check what the server stored afterwards,
 * including the work types, the uploaded images and an address's coordinates taken from a fixed
 * device location.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xusangbo.basemoudle.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.MainActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.OrderInfo;
import galtavex.qianshi.com.gongxiangtaogong.bean.Person;
import galtavex.qianshi.com.gongxiangtaogong.bean.SmsResult;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Registers the phone through the app's Api and signs the app in without identity, address or profile. */
    private static String register(String tel) {
        // The stub server records every code it sends, so the test reads the code instead of
        // receiving an SMS.
        StubServer s = TestSupport.server();
        SmsResult sms = Api.getDefault().postPhoneiDentify(tel).toBlocking().first();
        String id = Api.getDefault().getRegister(tel, s.smsCode(tel), sms.getId(), "123456").toBlocking().first().getUser_id();
        // The id is written to both preferences and spImp because the app reads it from either
        // place.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "user_id", id);
        AppApplication.spImp.setUser_id(id);
        return id;
    }

    private static <T extends Activity> T start(Class<T> cls) {
        // Waits for the activity to have been requested, then builds it from that exact intent, so
        // any extras reach it.
        return Robolectric.buildActivity(cls, TestSupport.awaitStarted(cls)).setup().get();
    }

    /** Sets the text of one of the activity's EditTexts. */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Chooses the identity, then fills in and saves the first address (an empty form is refused first). */
    private static void chooseAndAddPlace(int button) {
        // The button picks the identity, and ChooseActivity then starts the address form.
        Robolectric.setupActivity(ChooseActivity.class).findViewById(button).performClick();
        addPlace(start(AddPlaceOnceActivity.class));
    }

    private static void addPlace(AddPlaceOnceActivity place) {
        // Saving the empty form first must be refused with a toast. The second save, with all five
        // fields filled, is the one that goes through.
        place.findViewById(R.id.bt_save).performClick();
        assertEquals("请填写完整的地址信息", ShadowToast.getTextOfLatestToast());
        type(place, R.id.et_province, "浙江省");
        type(place, R.id.et_city, "杭州市");
        type(place, R.id.et_area, "西湖区");
        type(place, R.id.et_address, "文三路8号");
        type(place, R.id.et_name, "工地");
        place.findViewById(R.id.bt_save).performClick();
    }

    /** Picks an image of the device from the SelectDialog's album entry and hands it back as the picker does. */
    private static void pickImage(final PersonActivity p, View entry, String name, final String field) throws Exception {
        // Writes an 800x300 PNG into the app's files directory so the path handed back points at a
        // real image.
        File f = new File(p.getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        TestSupport.click(entry);
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) ((ViewGroup) dialog.getChildAt(0)).getChildAt(0)).performItemClick(null, 1, 1);  // 相册
        ImageItem item = new ImageItem();
        item.path = f.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent data = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        // Delivers the picker's result to the request that was actually started, just as
        // ImagePicker returns a selection.
        Shadows.shadowOf(p).receiveResult(TestSupport.awaitStarted(ImageGridActivity.class), ImagePicker.RESULT_CODE_ITEMS, data);
        // The upload runs in the background. Reflection reads PersonActivity's private field until
        // it holds a server URL containing "/uploads/".
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                java.lang.reflect.Field fd = PersonActivity.class.getDeclaredField(field);
                fd.setAccessible(true);
                return fd.get(p) != null && ((String) fd.get(p)).contains("/uploads/");
            }
        });
    }

    /** Opens ChooseWorkActivity from the profile, taps the chips and hands its result back. */
    private static void pickWorkTypes(PersonActivity p, int... chips) {
        TestSupport.click(p.ll_gongzhong);
        Intent request = TestSupport.awaitStarted(ChooseWorkActivity.class);
        final ChooseWorkActivity cw = Robolectric.buildActivity(ChooseWorkActivity.class, request).setup().get();
        // The chip list is loaded before any chip can be clicked. Seven rows are expected, and
        // clicks address rows by child index.
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cw.recyclerView.getChildCount() == 7;
            }
        });
        for (int i : chips) {
            TestSupport.click(cw.recyclerView.getChildAt(i).findViewById(R.id.tv_name));
        }
        TestSupport.click(cw.toolbarTitleright);
        // Copies ChooseWorkActivity's result code and intent into PersonActivity's
        // onActivityResult.
        Shadows.shadowOf(p).receiveResult(request, Shadows.shadowOf(cw).getResultCode(), Shadows.shadowOf(cw).getResultIntent());
    }

    private static PersonActivity loadedPerson() {
        final PersonActivity p = start(PersonActivity.class);
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The activity counts as ready once tv_gongzhong1 is GONE. The tests read fields
                // only after that.
                return p.tv_gongzhong1.getVisibility() == View.GONE;
            }
        });
        return p;
    }

    @Test
    public void workerChoosesIdentityAddsPlaceAndSavesProfile() throws Exception {
        String id = register("13902000001");
        // bt_qiuzhi selects the worker identity, so spImp holds user type "1" by the time the
        // profile opens.
        chooseAndAddPlace(R.id.bt_qiuzhi);
        final PersonActivity p = loadedPerson();
        assertEquals("1", AppApplication.spImp.getUser_type());
        assertEquals("杭州市", AppApplication.spImp.getDizhi());

        TestSupport.click(p.ll_six);
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RadioGroup) pop.getContentView().findViewById(R.id.rg_sex)).check(R.id.rb_female);
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("女", p.tv_six.getText().toString());

        pickWorkTypes(p, 0, 1, 2);
        // A second pick of just chip 3 replaces the first three. The profile then shows "水暖工" and
        // the server holds one work type.
        pickWorkTypes(p, 3);  // 改选一个
        assertEquals("水暖工", p.tv_gongzhong1.getText().toString());

        pickImage(p, p.ll_head, "head.png", "head");
        pickImage(p, p.iv_cdcard, "card.png", "card_img");
        p.card_id.setText("330100199001011234");
        TestSupport.click(p.bt_login);
        // The images and the ID number are filled in but the name is not, so save stops at the
        // name check.
        TestSupport.awaitToast("请填写姓名");

        p.tv_name.setText("张三");
        TestSupport.click(p.bt_login);
        // A successful save opens MainStaffActivity with the int extra "key" set to 100.
        assertEquals(100, TestSupport.awaitStarted(MainStaffActivity.class).getIntExtra("key", 0));
        Person.ResultBean r = Api.getDefault().getPersonData(id).toBlocking().first().getResult();
        assertEquals("张三", r.getName());
        assertEquals("女", r.getGender());
        assertEquals(1, r.getWork_type().size());
        assertTrue(r.getHead().contains("/uploads/"));
        assertEquals(r.getCard_img(), AppApplication.spImp.getCard_img());
        InputStream in = new URL(r.getCard_img()).openStream();
        // 0xFF 0xD8 is the JPEG start marker, so the PNG picked earlier was converted before
        // upload.
        assertTrue(in.read() == 0xFF && in.read() == 0xD8);  // 压缩成 JPEG 后上传
        in.close();
    }

    @Test
    public void employerWithoutCardImageIsRefused() {
        register("13902000002");
        chooseAndAddPlace(R.id.bt_zhaoren);
        PersonActivity p = loadedPerson();
        // The employer identity hides the work-type row. With a name but no ID card image, save is
        // refused.
        assertEquals(View.GONE, p.ll_gongzhong.getVisibility());
        p.tv_name.setText("李记装修");
        TestSupport.click(p.bt_login);
        TestSupport.awaitToast("请上传身份证照片");
        assertEquals("", p.tv_six.getText().toString());  // 还没填写性别
    }

    @Test
    public void placeOfUserWithProfileLeadsHomeAndCarriesTheDeviceFix() {
        String id = register("13902000003");
        // Sets user type "2" on the server and in spImp, and sets a card image locally. The
        // address form is then the only missing step, so saving it leads to MainActivity.
        Api.getDefault().getUserType(id, "2").toBlocking().first();
        AppApplication.spImp.setUser_type("2");
        AppApplication.spImp.setCard_img("card.jpg");
        // Fixes the device location for this test. The finally block clears it so later tests do
        // not inherit it.
        TestSupport.deviceFix(30.2741, 120.1551);
        try {
            AddPlaceOnceActivity placeForm = Robolectric.setupActivity(AddPlaceOnceActivity.class);
            // Save only after the app has received the fixed latitude, so the address is stored
            // with these coordinates.
            TestSupport.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return AppApplication.lat == 30.2741;
                }
            });
            addPlace(placeForm);
            TestSupport.awaitStarted(MainActivity.class);
            // an order at the first address shows where that address lies
            String place = Api.getDefault().getPlaceList(id).toBlocking().first().getResult().get(0).getId();
            String sn = Api.getDefault().getAddOrder(id, "砌墙", "7", "2", "2030-01-01", "3", "200", "砌墙", place).toBlocking().first().getOrder_sn();
            // The coordinates are read back through an order placed at the first address, and come
            // back as strings.
            OrderInfo.ResultBean.AddressBean a = Api.getDefault().getOrderInfo(id, sn).toBlocking().first().getResult().getAddress();
            assertEquals("30.2741", a.getLatitude());
            assertEquals("120.1551", a.getLongitude());
        } finally {
            TestSupport.forgetFix();
        }
    }

    @Test
    public void workTypesRefusedWhenNoneOrMoreThanFive() {
        register("13902000004");
        // Preset before the screen opens, so the chip list starts in a known state.
        AppApplication.spImp.setGongzhong("5");
        final ChooseWorkActivity cw = Robolectric.setupActivity(ChooseWorkActivity.class);
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cw.recyclerView.getChildCount() == 7;
            }
        });
        TestSupport.click(cw.toolbarTitleright);
        // Confirming with nothing selected is refused.
        assertEquals("请选择工种", ShadowToast.getTextOfLatestToast());
        // Six clicks: the first five select and the sixth is refused with the limit toast.
        // Clicking chip 0 again then leaves four.
        for (int i = 0; i < 6; i++) {
            TestSupport.click(cw.recyclerView.getChildAt(i).findViewById(R.id.tv_name));
        }
        assertEquals("选择的工种不能大于5", ShadowToast.getTextOfLatestToast());
        TestSupport.click(cw.recyclerView.getChildAt(0).findViewById(R.id.tv_name));  // 再点一次取消
        TestSupport.click(cw.toolbarTitleright);
        // The chosen types come back as the serializable "allList" extra of the result intent.
        ArrayList<?> chosen = (ArrayList<?>) Shadows.shadowOf(cw).getResultIntent().getSerializableExtra("allList");
        assertEquals(4, chosen.size());
    }
}
