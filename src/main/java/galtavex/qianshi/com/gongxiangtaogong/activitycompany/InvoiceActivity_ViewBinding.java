/*
 * Binds InvoiceActivity's amount text view, six edit texts and bt_tixian from a root view, and
 * routes bt_tixian clicks to the activity's onClick(View). The button view is also kept here so
 * unbind can detach its listener. unbind nulls all eight activity fields and throws
 * IllegalStateException if called twice.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  private View view2131230782;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // The decor view is the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given type.
    target.tvMoneynum = Utils.findRequiredViewAsType(source, R.id.tv_moneynum, "field 'tvMoneynum'", TextView.class);
    target.etText1 = Utils.findRequiredViewAsType(source, R.id.et_text1, "field 'etText1'", EditText.class);
    target.etText2 = Utils.findRequiredViewAsType(source, R.id.et_text2, "field 'etText2'", EditText.class);
    target.etText3 = Utils.findRequiredViewAsType(source, R.id.et_text3, "field 'etText3'", EditText.class);
    target.etText4 = Utils.findRequiredViewAsType(source, R.id.et_text4, "field 'etText4'", EditText.class);
    target.etText5 = Utils.findRequiredViewAsType(source, R.id.et_text5, "field 'etText5'", EditText.class);
    target.etText6 = Utils.findRequiredViewAsType(source, R.id.et_text6, "field 'etText6'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_tixian, "field 'btTixian' and method 'onClick'");
    target.btTixian = Utils.castView(view, R.id.bt_tixian, "field 'btTixian'", Button.class);
    view2131230782 = view;
    // The listener captures target, so the activity stays reachable through the button until
    // unbind clears it.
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
    InvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail at the check above.
    this.target = null;

    target.tvMoneynum = null;
    target.etText1 = null;
    target.etText2 = null;
    target.etText3 = null;
    target.etText4 = null;
    target.etText5 = null;
    target.etText6 = null;
    target.btTixian = null;

    view2131230782.setOnClickListener(null);
    view2131230782 = null;
  }
}
