/*
 * Binds LoginActivity's login-screen views into the activity's fields and sends every clickable
 * view's taps to the activity's single onClick method. The two-argument constructor does all of
 * the work. It looks up each view by id under a root view, checks that the view has the expected
 * widget type, and stores it on the target. For each clickable view it keeps a second reference
 * and attaches a debouncing listener. unbind() reverses this once: it clears the target's fields,
 * detaches every listener, and throws if it is called a second time.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind() can detach the click listener; views that have no click handler get no
   * such field.
   */
  private View tvLoginView;
  private View tvPasswordView;
  private View btLoginView;
  private View btPhoneDentifyView;
  private View btRegisterView;
  private View tvRetrievepasswordView;
  private View tvWebView;
  private View btQqView;
  private View btWeixinView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not present under source, so a layout without
    // tv_login fails here at bind time instead of later with a null field. The quoted text is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    // castView checks that the found view really is a TextView and throws with the field
    // description if it is not.
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps. All nine listeners call the same
    // target.onClick, so that method has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password, "field 'tvPassword' and method 'onClick'");
    target.tvPassword = Utils.castView(view, R.id.tv_password, "field 'tvPassword'", TextView.class);
    tvPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler are found and type-checked in one call, and no reference to
    // them is kept here.
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_phoneDentify, "field 'bt_phoneDentify' and method 'onClick'");
    target.bt_phoneDentify = Utils.castView(view, R.id.bt_phoneDentify, "field 'bt_phoneDentify'", Button.class);
    btPhoneDentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onClick'");
    target.bt_register = Utils.castView(view, R.id.bt_register, "field 'bt_register'", Button.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'et_phone2'", EditText.class);
    target.et_yanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'et_yanzhengma'", EditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_retrievepassword, "field 'tv_retrievepassword' and method 'onClick'");
    target.tv_retrievepassword = Utils.castView(view, R.id.tv_retrievepassword, "field 'tv_retrievepassword'", TextView.class);
    tvRetrievepasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_web, "field 'tv_web' and method 'onClick'");
    target.tv_web = Utils.castView(view, R.id.tv_web, "field 'tv_web'", TextView.class);
    tvWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_qq and bt_weixin are cast to ImageButton, so the layout must use that type or any
    // subclass of it for these two ids.
    view = Utils.findRequiredView(source, R.id.bt_qq, "field 'bt_qq' and method 'onClick'");
    target.bt_qq = Utils.castView(view, R.id.bt_qq, "field 'bt_qq'", ImageButton.class);
    btQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_weixin, "field 'bt_weixin' and method 'onClick'");
    target.bt_weixin = Utils.castView(view, R.id.bt_weixin, "field 'bt_weixin'", ImageButton.class);
    btWeixinView = view;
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
    LoginActivity target = this.target;
    // A second unbind() fails loudly here, because the views were already nulled and the calls
    // below would otherwise throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding itself no longer refers to the
    // activity.
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object is
    // still referenced.
    target.tvLogin = null;
    target.tvPassword = null;
    target.ll_login = null;
    target.etPhone = null;
    target.etPassword = null;
    target.bt_login = null;
    target.bt_phoneDentify = null;
    target.ll_password = null;
    target.bt_register = null;
    target.et_phone2 = null;
    target.et_yanzhengma = null;
    target.et_password2 = null;
    target.tv_retrievepassword = null;
    target.tv_web = null;
    target.bt_qq = null;
    target.bt_weixin = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping a
    // reference to the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvPasswordView.setOnClickListener(null);
    tvPasswordView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    btPhoneDentifyView.setOnClickListener(null);
    btPhoneDentifyView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    tvRetrievepasswordView.setOnClickListener(null);
    tvRetrievepasswordView = null;
    tvWebView.setOnClickListener(null);
    tvWebView = null;
    btQqView.setOnClickListener(null);
    btQqView = null;
    btWeixinView.setOnClickListener(null);
    btWeixinView = null;
  }
}
