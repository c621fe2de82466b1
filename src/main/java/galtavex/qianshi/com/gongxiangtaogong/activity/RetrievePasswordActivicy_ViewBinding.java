/*
 * Looks up RetrievePasswordActivicy's three input fields, its code button and its confirm button
 * by id under the given root, and assigns each after a type check. No listeners are attached here,
 * because the activity registers itself as the click listener. unbind() nulls those five fields
 * once and throws IllegalStateException on a repeat call.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class RetrievePasswordActivicy_ViewBinding implements Unbinder {
  private RetrievePasswordActivicy target;

  @UiThread
  public RetrievePasswordActivicy_ViewBinding(RetrievePasswordActivicy activicy) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(activicy, activicy.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivicy_ViewBinding(RetrievePasswordActivicy target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_newpsw = Utils.findRequiredViewAsType(source, R.id.et_newpsw, "field 'et_newpsw'", EditText.class);
    target.et_yanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'et_yanzhengma'", EditText.class);
    target.tv_huoquyanzhengma = Utils.findRequiredViewAsType(source, R.id.tv_huoquyanzhengma, "field 'tv_huoquyanzhengma'", TextView.class);
    target.btn_yes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btn_yes'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivicy target = this.target;
    // A null target means unbind has already run; the field is cleared before the views so that
    // state holds from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_newpsw = null;
    target.et_yanzhengma = null;
    target.tv_huoquyanzhengma = null;
    target.btn_yes = null;
  }
}
