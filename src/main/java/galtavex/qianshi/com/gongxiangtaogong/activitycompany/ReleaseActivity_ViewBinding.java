/*
 * Connects ReleaseActivity's annotated fields and click handler to its layout through
 * ButterKnife's Unbinder contract. The constructor looks up each view by id under a root view and
 * stores it in the activity's field. It also puts a debouncing click listener on the four
 * clickable views, and each listener forwards to onViewClicked(View). unbind reverses this by
 * clearing every field and listener and dropping the activity reference, so a second call throws
 * IllegalStateException.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View llYonggongView;

  private View llDaytimeView;

  private View tvBTNdizhiView;

  private View toolbarTitleRightView;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // With no root given, lookups start from the window's decor view, which covers the whole
    // content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the given description if the id is missing or the view has another
    // type; the description names the field for that message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etYonggong = Utils.findRequiredViewAsType(source, R.id.et_yonggong, "field 'etYonggong'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_yonggong, "field 'llYonggong' and method 'onViewClicked'");
    target.llYonggong = Utils.castView(view, R.id.ll_yonggong, "field 'llYonggong'", LinearLayout.class);
    llYonggongView = view;
    // DebouncingOnClickListener drops clicks that follow the first one until it is re-enabled on
    // the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPeopleNUM = Utils.findRequiredViewAsType(source, R.id.et_peopleNUM, "field 'etPeopleNUM'", EditText.class);
    target.etDayNUM = Utils.findRequiredViewAsType(source, R.id.et_dayNUM, "field 'etDayNUM'", EditText.class);
    target.etDaytime = Utils.findRequiredViewAsType(source, R.id.et_daytime, "field 'etDaytime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_daytime, "field 'llDaytime' and method 'onViewClicked'");
    target.llDaytime = Utils.castView(view, R.id.ll_daytime, "field 'llDaytime'", LinearLayout.class);
    llDaytimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvMoneylittle = Utils.findRequiredViewAsType(source, R.id.tv_moneylittle, "field 'tvMoneylittle'", TextView.class);
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    target.etWorktext = Utils.findRequiredViewAsType(source, R.id.et_worktext, "field 'etWorktext'", EditText.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_BTNdizhi, "field 'tvBTNdizhi' and method 'onViewClicked'");
    target.tvBTNdizhi = Utils.castView(view, R.id.tv_BTNdizhi, "field 'tvBTNdizhi'", TextView.class);
    tvBTNdizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar button has no field. It is looked up only to take the listener, which runs both
    // onViewClicked overloads in turn.
    view = Utils.findRequiredView(source, R.id.toolbar_titleright, "method 'onViewClicked' and method 'onViewClicked'");
    toolbarTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etYonggong = null;
    target.llYonggong = null;
    target.etPeopleNUM = null;
    target.etDayNUM = null;
    target.etDaytime = null;
    target.llDaytime = null;
    target.etMoney = null;
    target.tvMoneylittle = null;
    target.tvAllmoney = null;
    target.etWorktext = null;
    target.tvDizhi = null;
    target.tvBTNdizhi = null;

    // The listeners are cleared so that the views no longer call into the activity once it is
    // released.
    llYonggongView.setOnClickListener(null);
    llYonggongView = null;
    llDaytimeView.setOnClickListener(null);
    llDaytimeView = null;
    tvBTNdizhiView.setOnClickListener(null);
    tvBTNdizhiView = null;
    toolbarTitleRightView.setOnClickListener(null);
    toolbarTitleRightView = null;
  }
}
