/*
 * Looks up the order list screen's views in a source view and stores them in the activity's
 * fields. Taps on the five tab text views are routed to the activity's onClick. Each tab view is
 * also kept here, so unbind can still remove its listener after the activity fields are cleared.
 * unbind may run only once: it nulls every field it set and throws if called again.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

/**
 * Binds MyOrderListActivity's list, tab row and the five status tabs, each sent to onClick.
 */
public class MyOrderListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is also how a second unbind is detected.
     */
    private MyOrderListActivity target;

    /**
     * Kept apart from the activity fields so unbind can still reach these views after clearing
     * those fields.
     */
    private View tvType1View;
    private View tvType2View;
    private View tvType3View;
    private View tvType4View;
    private View tvType5View;

    @UiThread
    public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
        // Uses the window's decor view, so the activity's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
        this.target = target;

        View view;
        // These target fields are assigned from this class, so they cannot be private in the
        // activity. A missing id or a view of another type fails at once, with the quoted field
        // name in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        // Looked up as a plain View first, so the same instance gets both the field cast and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onClick'");
        target.tvType1 = Utils.castView(view, R.id.tv_type1, "field 'tvType1'", TextView.class);
        tvType1View = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the
        // main thread, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick receives the tapped view, so it has to tell the five tabs apart by that
                // view.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type2, "field 'tvType2' and method 'onClick'");
        target.tvType2 = Utils.castView(view, R.id.tv_type2, "field 'tvType2'", TextView.class);
        tvType2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type3, "field 'tvType3' and method 'onClick'");
        target.tvType3 = Utils.castView(view, R.id.tv_type3, "field 'tvType3'", TextView.class);
        tvType3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type4, "field 'tvType4' and method 'onClick'");
        target.tvType4 = Utils.castView(view, R.id.tv_type4, "field 'tvType4'", TextView.class);
        tvType4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type5, "field 'tvType5' and method 'onClick'");
        target.tvType5 = Utils.castView(view, R.id.tv_type5, "field 'tvType5'", TextView.class);
        tvType5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderListActivity target = this.target;
        // target is cleared before the fields, so a second call fails here instead of touching
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these activity fields are null, so code that runs later must not read them.
        target.recyclerView = null;
        target.llTab = null;
        target.tvType1 = null;
        target.tvType2 = null;
        target.tvType3 = null;
        target.tvType4 = null;
        target.tvType5 = null;

        // The listeners hold the activity, so they are dropped with the bindings.
        tvType1View.setOnClickListener(null);
        tvType1View = null;
        tvType2View.setOnClickListener(null);
        tvType2View = null;
        tvType3View.setOnClickListener(null);
        tvType3View = null;
        tvType4View.setOnClickListener(null);
        tvType4View = null;
        tvType5View.setOnClickListener(null);
        tvType5View = null;
    }
}
