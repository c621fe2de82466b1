/*
 * Finds the change-password row in the given root, stores it in the activity's field and routes
 * its clicks, with quick repeat taps debounced, to the activity's onClick; unbind undoes both and
 * may run only once.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class SafeActivity_ViewBinding implements Unbinder {
    private SafeActivity target;

    private View view2131230960;

    @UiThread
    public SafeActivity_ViewBinding(SafeActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeActivity_ViewBinding(final SafeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_changepassword, "field 'llChangepassword' and method 'onClick'");
        target.llChangepassword = Utils.castView(view, R.id.ll_changepassword, "field 'llChangepassword'", LinearLayout.class);
        // Kept so that unbind can detach the listener from the same view.
        view2131230960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llChangepassword = null;

        view2131230960.setOnClickListener(null);
        view2131230960 = null;
    }
}
