/*
 * Drives SerachActivity for both roles against the stub server. `search` types a keyword and fires
 * the keyboard's search action. The activity keeps a history list and opens a results screen, and
 * `firstRow` reads the first title shown there. A worker's search reaches FindResultActivity2 and
 * finds an employer's order. An employer's search reaches FindResultActivity and finds a worker by
 * name, and opening that row records the worker as the message target.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.TestSupport;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.DetailsOfTheManActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static void search(SerachActivity s, String keyword) {
        s.et_search.setText(keyword);
        // Fires the IME search action directly, the same path as pressing search on the keyboard.
        s.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The title of the first row once the results list shows one. */
    private static String firstRow(final RecyclerView list) {
        // Results load asynchronously, so wait for a row that has its title view before reading
        // it.
        TestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_name) != null;
            }
        });
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void workerSearchesOrdersWithHistory() {
        // A unique suffix in the title keeps this order apart from others on the shared server.
        String emp = TestSupport.signIn("13903000101", "2");
        String place = Api.getDefault().getPlaceList(emp).toBlocking().first().getResult().get(0).getId();
        Api.getDefault().getAddOrder(emp, "铺地砖13903", "3", "2", "2030-01-01", "3", "200", "铺地砖", place).toBlocking().first();
        TestSupport.signIn("13903000102", "1");
        SerachActivity s = Robolectric.setupActivity(SerachActivity.class);
        // With no history yet, the tip is visible.
        assertEquals(View.VISIBLE, s.tv_tip.getVisibility());
        // an empty keyword is refused
        search(s, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        search(s, "地砖13903");
        Intent found = TestSupport.awaitStarted(FindResultActivity2.class);
        assertEquals("地砖13903", found.getStringExtra("string"));
        // After one search the history holds that keyword and the tip is hidden.
        assertEquals(View.GONE, s.tv_tip.getVisibility());
        assertEquals(1, s.listView.getCount());
        FindResultActivity2 r = Robolectric.buildActivity(FindResultActivity2.class, found).setup().get();
        assertEquals("铺地砖13903", firstRow(r.recyclerView));
        // a keyword of the history searches again; 清空 empties it
        s.listView.performItemClick(s.listView.getChildAt(0), 0, 0);
        assertEquals("地砖13903", TestSupport.awaitStarted(FindResultActivity2.class).getStringExtra("string"));
        s.tv_clear.performClick();
        assertEquals(0, s.listView.getCount());
        assertEquals(View.VISIBLE, s.tv_tip.getVisibility());
    }

    @Test
    public void employerSearchesWorkers() {
        String w = TestSupport.signIn("13903000111", "1");
        // Gives the worker a name and an ID card image. getIsWork(w, "1") is also called, and
        // together these make the worker findable by the search below.
        Api.getDefault().postPersonData(w, "", "焊工一三九零三", "男", "3", "", "", "", "", "330100199001011234", "card.jpg", "").toBlocking().first();
        Api.getDefault().getIsWork(w, "1").toBlocking().first();
        // Signs in as the employer last, so the search runs as an employer and the results open in
        // FindResultActivity.
        TestSupport.signIn("13903000112", "2");
        SerachActivity s = Robolectric.setupActivity(SerachActivity.class);
        search(s, "一三九零三");
        FindResultActivity r = Robolectric.buildActivity(FindResultActivity.class,
                TestSupport.awaitStarted(FindResultActivity.class)).setup().get();
        assertEquals("焊工一三九零三", firstRow(r.recyclerView));
        r.recyclerView.getChildAt(0).performClick();
        TestSupport.awaitStarted(DetailsOfTheManActivity.class);
        // Opening a worker from the results stores that worker's id as the message target.
        assertEquals(w, AppApplication.spImp.getMsg_to());
    }
}
