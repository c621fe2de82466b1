/*
 * Binds ReleasePaymentActivity's two payment rows and four labels from the given root view. Both
 * rows get debounced listeners that call the activity's onClick, which chooses WeChat or Alipay by
 * view id. unbind() nulls those six fields and detaches both listeners, and it throws
 * IllegalStateException if called a second time.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class ReleasePaymentActivity_ViewBinding implements Unbinder {
  private ReleasePaymentActivity target;

  private View llWeixinClickView;

  private View llAlipayClickView;

  @UiThread
  public ReleasePaymentActivity_ViewBinding(ReleasePaymentActivity target) {
    // Uses the decor view as the search root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasePaymentActivity_ViewBinding(final ReleasePaymentActivity target, View source) {
    this.target = target;

    View view;
    // Both rows lead to the same onClick; the view passed in lets that method switch on getId().
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    llAlipayClickView = view;
    // The debounce drops a second tap while the first is still being handled, which keeps one tap
    // from sending two payment-data requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_dizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tv_dizhi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleasePaymentActivity target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWeixin = null;
    target.llAlipay = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_dizhi = null;

    // Listeners are detached before the references are dropped, so the rows no longer call into
    // the activity.
    llWeixinClickView.setOnClickListener(null);
    llWeixinClickView = null;
    llAlipayClickView.setOnClickListener(null);
    llAlipayClickView = null;
  }
}
