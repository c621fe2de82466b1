/*
 * Finds the recyclerView view in a view tree, assigns it to SignUpActivity's field, and clears it
 * on unbind. The one-argument constructor uses the window's decor view, so the activity's content
 * must already be set. A second unbind throws.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

/**
 * Binds SignUpActivity's list; the id must exist in its layout or construction throws.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        this.target = target;

        // Fails with an exception when the id is absent or the view is not a RecyclerView. The
        // quoted name appears in that message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpActivity target = this.target;
        // The first unbind nulls target, so any repeat call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
