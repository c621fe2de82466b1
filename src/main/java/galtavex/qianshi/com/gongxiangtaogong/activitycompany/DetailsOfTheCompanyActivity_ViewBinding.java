/*
 * Binds the view fields of DetailsOfTheCompanyActivity to views in its layout and clears those
 * links again. The two-argument constructor looks up each id under the given root view. A missing
 * id or a view of the wrong type throws, so the layout must contain all of them. The one-argument
 * constructor uses the activity window's decor view as that root. Only ll_daohang also gets a
 * click listener, which forwards to the activity's onClick; that view is kept so unbind can detach
 * it. unbind may run only once, and afterwards every bound field of the activity is null.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.idlestar.ratingstar.RatingStarView;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.utils.RoundImageView;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.ExpandableTextView;

public class DetailsOfTheCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private DetailsOfTheCompanyActivity target;

  /**
   * The ll_daohang view, kept only so unbind can remove the click listener installed in the
   * constructor.
   */
  private View view2131230962;

  @UiThread
  public DetailsOfTheCompanyActivity_ViewBinding(DetailsOfTheCompanyActivity target) {
    // Searching from the decor view covers the whole window, so this constructor works only once
    // the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsOfTheCompanyActivity_ViewBinding(final DetailsOfTheCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_dizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tv_dizhi'", TextView.class);
    target.tv_juli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tv_juli'", TextView.class);
    // The description names both the field and the onClick method, so a missing-view error says
    // what needed this id.
    view = Utils.findRequiredView(source, R.id.ll_daohang, "field 'll_daohang' and method 'onClick'");
    target.ll_daohang = Utils.castView(view, R.id.ll_daohang, "field 'll_daohang'", LinearLayout.class);
    view2131230962 = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.sv_vis = Utils.findRequiredViewAsType(source, R.id.sv_vis, "field 'sv_vis'", ScrollView.class);
    target.tv_job_content = Utils.findRequiredViewAsType(source, R.id.tv_job_content, "field 'tv_job_content'", ExpandableTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rsXing = Utils.findRequiredViewAsType(source, R.id.rs_xing, "field 'rsXing'", RatingStarView.class);
    target.tvXingNUM = Utils.findRequiredViewAsType(source, R.id.tv_xingNUM, "field 'tvXingNUM'", TextView.class);
    target.tvChengdanNUM = Utils.findRequiredViewAsType(source, R.id.tv_chengdanNUM, "field 'tvChengdanNUM'", TextView.class);
    target.tvFabutime = Utils.findRequiredViewAsType(source, R.id.tv_fabutime, "field 'tvFabutime'", TextView.class);
    target.tvGongzhong1 = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong1, "field 'tvGongzhong1'", TextView.class);
    target.tvYonggongNUM = Utils.findRequiredViewAsType(source, R.id.tv_yonggongNUM, "field 'tvYonggongNUM'", TextView.class);
    target.tvGongdanNUM = Utils.findRequiredViewAsType(source, R.id.tv_gongdanNUM, "field 'tvGongdanNUM'", TextView.class);
    target.ivWorkhead = Utils.findRequiredViewAsType(source, R.id.iv_workhead, "field 'ivWorkhead'", RoundImageView.class);
    target.tvWorkname = Utils.findRequiredViewAsType(source, R.id.tv_workname, "field 'tvWorkname'", TextView.class);
    target.tvKaigongtime = Utils.findRequiredViewAsType(source, R.id.tv_kaigongtime, "field 'tvKaigongtime'", TextView.class);
    target.tvWorklong = Utils.findRequiredViewAsType(source, R.id.tv_worklong, "field 'tvWorklong'", TextView.class);
    target.tv_dizhi1 = Utils.findRequiredViewAsType(source, R.id.tv_dizhi1, "field 'tv_dizhi1'", TextView.class);
    target.tv_gongzhong6 = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong6, "field 'tv_gongzhong6'", TextView.class);
    target.wvWebview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'wvWebview'", WebView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsOfTheCompanyActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any later call hits the guard above.
    this.target = null;

    target.tv_dizhi = null;
    target.tv_juli = null;
    target.ll_daohang = null;
    target.ll_head = null;
    target.sv_vis = null;
    target.tv_job_content = null;
    target.tvName = null;
    target.tvMoney = null;
    target.rsXing = null;
    target.tvXingNUM = null;
    target.tvChengdanNUM = null;
    target.tvFabutime = null;
    target.tvGongzhong1 = null;
    target.tvYonggongNUM = null;
    target.tvGongdanNUM = null;
    target.ivWorkhead = null;
    target.tvWorkname = null;
    target.tvKaigongtime = null;
    target.tvWorklong = null;
    target.tv_dizhi1 = null;
    target.tv_gongzhong6 = null;
    target.wvWebview = null;
    target.mMapView = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the retained
    // view no longer keeps it reachable.
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
  }
}
