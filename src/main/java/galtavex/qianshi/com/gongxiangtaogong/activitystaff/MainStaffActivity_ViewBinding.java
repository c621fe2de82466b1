/*
 * Butter Knife view binding for MainStaffActivity: the constructor looks up the maincontent frame
 * and the tab host in the given root view, the window's decor view by default, and assigns them to
 * the activity's fields, and unbind clears them.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitystaff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class MainStaffActivity_ViewBinding implements Unbinder {
  private MainStaffActivity target;

  @UiThread
  public MainStaffActivity_ViewBinding(MainStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainStaffActivity_ViewBinding(MainStaffActivity target, View source) {
    this.target = target;

    target.maincontent = Utils.findRequiredViewAsType(source, R.id.maincontent, "field 'maincontent'", FrameLayout.class);
    target.fragmentTabHost = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'fragmentTabHost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainStaffActivity target = this.target;
    // A second unbind throws, since the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maincontent = null;
    target.fragmentTabHost = null;
  }
}
