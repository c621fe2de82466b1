/*
 * Looks up btn_yes, btn_no, btn_call, wv_webview and ll_btn under a root view and stores them in
 * the activity's fields. Clicks on btn_yes, btn_no, btn_call and iv_shoucang all go to the
 * activity's single onClick(View). The four clickable views are also kept here so unbind can
 * detach their listeners, including iv_shoucang, which has no field on the activity. unbind may
 * run only once: it nulls the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class DetailsOfTheManActivity_ViewBinding implements Unbinder {
  private DetailsOfTheManActivity target;

  private View view2131230799;

  private View view2131230792;

  private View view2131230787;

  private View view2131230940;

  @UiThread
  public DetailsOfTheManActivity_ViewBinding(DetailsOfTheManActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsOfTheManActivity_ViewBinding(final DetailsOfTheManActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btn_yes' and method 'onClick'");
    target.btn_yes = Utils.castView(view, R.id.btn_yes, "field 'btn_yes'", Button.class);
    view2131230799 = view;
    // Each listener captures the final target parameter, so the activity stays reachable through
    // these views until unbind removes the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'btn_no' and method 'onClick'");
    target.btn_no = Utils.castView(view, R.id.btn_no, "field 'btn_no'", Button.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.wv_webview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'wv_webview'", WebView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btn_call' and method 'onClick'");
    target.btn_call = Utils.castView(view, R.id.btn_call, "field 'btn_call'", Button.class);
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only a listener is attached here; the activity gets no field for iv_shoucang.
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "method 'onClick'");
    view2131230940 = view;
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
    DetailsOfTheManActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.btn_yes = null;
    target.btn_no = null;
    target.wv_webview = null;
    target.ll_btn = null;
    target.btn_call = null;

    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
  }
}
