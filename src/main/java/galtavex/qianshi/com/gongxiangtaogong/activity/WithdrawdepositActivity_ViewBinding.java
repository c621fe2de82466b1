/*
 * Copies the activity's five input and button views out of a view tree into its fields, and clears
 * those fields again on unbind.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class WithdrawdepositActivity_ViewBinding implements Unbinder {
  private WithdrawdepositActivity target;

  @UiThread
  public WithdrawdepositActivity_ViewBinding(WithdrawdepositActivity target) {
    // Searches the activity's whole window through its decor view, so every id below must exist
    // somewhere in the current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawdepositActivity_ViewBinding(WithdrawdepositActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view is not the given class, and
    // names the field in the message.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etName2 = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'etName2'", EditText.class);
    target.etName3 = Utils.findRequiredViewAsType(source, R.id.et_name3, "field 'etName3'", EditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawdepositActivity target = this.target;
    // Unbinding works once: target is nulled first, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.etName = null;
    target.etName2 = null;
    target.etName3 = null;
    target.bt_login = null;
  }
}
