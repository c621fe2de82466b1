/*
 * Assigns FindResultActivity's recyclerView, et_search and toolbar_back by id from a root view and
 * nulls them again in unbind. With one argument the window's decor view is the root, so
 * setContentView must have run before binding. Each lookup throws if its view is absent or of
 * another type.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class FindResultActivity_ViewBinding implements Unbinder {
  private FindResultActivity target;

  @UiThread
  public FindResultActivity_ViewBinding(FindResultActivity target) {
    // Binding against the decor view covers every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindResultActivity_ViewBinding(FindResultActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindResultActivity target = this.target;
    // target is nulled below, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et_search = null;
    target.toolbar_back = null;
  }
}
