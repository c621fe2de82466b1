/*
 * Looks up the recyclerView view in a view tree and assigns it to MyCollectionActivity's field,
 * then clears it again on unbind. The one-argument constructor searches the window's decor view,
 * so it only works after the activity's content view is set. unbind can succeed only once per
 * binding.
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
 * Binds MyCollectionActivity's list; the id must exist in its layout or construction throws.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView. The quoted field name is
        // used in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // target is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's reference to the view so the view is no longer held after
        // unbinding.
        target.recyclerView = null;
    }
}
