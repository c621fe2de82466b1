/*
 * Connects ChooseWorkActivity's confirm text and grid to its fields, sends clicks on the confirm
 * text to onClick, and releases both in unbind. The recycler view is only looked up and gets no
 * listener, so unbind has one listener to remove. A missing id in the layout makes the constructor
 * fail with the given field description.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class ChooseWorkActivity_ViewBinding implements Unbinder {
    private ChooseWorkActivity target;

    /**
     * The confirm view, kept so unbind can clear its listener.
     */
    private View toolbarClickView;

    @UiThread
    public ChooseWorkActivity_ViewBinding(ChooseWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseWorkActivity_ViewBinding(final ChooseWorkActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_titleright, "field 'toolbarTitleright' and method 'onClick'");
        target.toolbarTitleright = Utils.castView(view, R.id.toolbar_titleright, "field 'toolbarTitleright'", TextView.class);
        toolbarClickView = view;
        // Debounced so that repeated quick taps on the confirm text are handled as one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseWorkActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleright = null;
        target.recyclerView = null;

        toolbarClickView.setOnClickListener(null);
        toolbarClickView = null;
    }
}
