/*
 * Walks the app screen by screen, for at most five screens. For each screen it prints the visible
 * texts, waits for the next activity the app starts, and builds that one. Texts come from a
 * depth-first walk of the view tree, with hints shown for empty fields.
 */
package galtavex.qianshi.com.gongxiangtaogong;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import galtavex.qianshi.com.gongxiangtaogong.activity.WelcomeActivicy;

/**
 * Starts the app: WelcomeActivicy under Robolectric against the server named by -Dapi.baseurl (the
 * server stand-in in-process when none is named), following each screen it opens and printing what
 * it shows. Run by the README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // TestSupport.server also points api.baseurl at the in-process server.
        if (System.getProperty("api.baseurl", "").isEmpty()) {
            TestSupport.server();
        }
        Activity screen = Robolectric.setupActivity(WelcomeActivicy.class);
        for (int i = 0; i < 5 && screen != null; i++) {
            print(screen);
            // A one-element array lets the Callable hand the intent out.
            final Intent[] next = new Intent[1];
            try {
                TestSupport.await(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        // Each poll consumes one queued intent; an intent without a component is
                        // dropped, and the next poll takes the following one.
                        next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                        return next[0] != null && next[0].getComponent() != null;
                    }
                });
            } catch (AssertionError e) {
                // await throws AssertionError after ten seconds with nothing started, which ends
                // the walk at the current screen.
                return;
            }
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the app's own intent, so its extras reach the new screen.
            screen = Robolectric.buildActivity(cls, next[0]).setup().get();
        }
    }

    private static void print(Activity screen) {
        StringBuilder sb = new StringBuilder();
        texts(screen.getWindow().getDecorView(), sb);
        System.out.println("screen " + screen.getClass().getSimpleName() + ":" + sb);
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is tested before ViewGroup, so buttons and edit fields print their text, or
        // their hint with a trailing ellipsis when the text is empty.
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t.length() > 0) {
                sb.append(" [").append(t).append(']');
            } else if (h != null) {
                sb.append(" [").append(h).append("…]");
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
