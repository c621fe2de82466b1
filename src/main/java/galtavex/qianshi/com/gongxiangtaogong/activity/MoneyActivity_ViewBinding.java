/*
 * Binds MoneyActivity's three views into its fields and routes taps on the withdraw button and the
 * transaction-details text to its onClick. The constructor searches the given root view for each
 * required id and type-checks the result. It keeps the two clickable views so it can later detach
 * their debouncing listeners. unbind() clears the activity's fields and those listeners, and
 * throws if the bindings were already cleared.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class MoneyActivity_ViewBinding implements Unbinder {
  private MoneyActivity target;

  private View btTixianView;
  private View tvJiaoyimingxiView;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // Binds against the window's decor view, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    View view;
    // tv_moneynum has no click handler, so it gets a single find-and-cast call and no extra
    // reference here.
    target.tv_moneynum = Utils.findRequiredViewAsType(source, R.id.tv_moneynum, "field 'tv_moneynum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_tixian, "field 'bt_tixian' and method 'onClick'");
    // bt_tixian is bound as a TextView, matching the field type in MoneyActivity; the check throws
    // if the view is some other type.
    target.bt_tixian = Utils.castView(view, R.id.bt_tixian, "field 'bt_tixian'", TextView.class);
    btTixianView = view;
    // Both listeners call the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaoyimingxi, "field 'tv_jiaoyimingxi' and method 'onClick'");
    target.tv_jiaoyimingxi = Utils.castView(view, R.id.tv_jiaoyimingxi, "field 'tv_jiaoyimingxi'", TextView.class);
    tvJiaoyimingxiView = view;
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
    MoneyActivity target = this.target;
    // Calling unbind() twice throws instead of dereferencing listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_moneynum = null;
    target.bt_tixian = null;
    target.tv_jiaoyimingxi = null;

    // Removing the listener drops the anonymous class that holds target, so the views stop
    // referencing the activity.
    btTixianView.setOnClickListener(null);
    btTixianView = null;
    tvJiaoyimingxiView.setOnClickListener(null);
    tvJiaoyimingxiView = null;
  }
}
