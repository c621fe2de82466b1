/*
 * Wires MeFragment to its inflated layout and undoes that wiring. The constructor finds each view
 * by id and casts it to its field type, then stores it in the fragment. The nine clickable views
 * also get a debouncing listener that forwards to MeFragment.onClick and are kept in this object's
 * own fields. unbind clears the fragment's fields first, then uses those saved views to remove the
 * listeners. It may run only once per binding.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentstaff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.idlestar.ratingstar.RatingStarView;
import com.suke.widget.SwitchButton;
import com.xusangbo.basemoudle.view.CircleImageView;

import galtavex.qianshi.com.gongxiangtaogong.R;

/**
 * Holds the target fragment until unbind. A null target marks the binding as already cleared.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Saved separately from the fragment's field so the listener can still be removed after unbind
   * has nulled that field.
   */
  private View ivHeadView;

  private View llMymoneyView;

  private View llUsersafeView;

  private View llKefuView;

  private View llMyorderView;

  private View llDizhiView;

  private View clearAllView;

  private View btLoginView;

  private View llFenxiangView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no separate reference.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_shenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tv_shenhe'", TextView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.rs_xing = Utils.findRequiredViewAsType(source, R.id.rs_xing, "field 'rs_xing'", RatingStarView.class);
    target.swStartwork = Utils.findRequiredViewAsType(source, R.id.sw_startwork, "field 'swStartwork'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_mymoney, "field 'llMymoney' and method 'onClick'");
    target.llMymoney = Utils.castView(view, R.id.ll_mymoney, "field 'llMymoney'", LinearLayout.class);
    llMymoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_usersafe, "field 'llUsersafe' and method 'onClick'");
    target.llUsersafe = Utils.castView(view, R.id.ll_usersafe, "field 'llUsersafe'", LinearLayout.class);
    llUsersafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'onClick'");
    target.llKefu = Utils.castView(view, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llShare is bound as a field but gets no click listener, unlike ll_fenxiang.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_myorder, "field 'll_myorder' and method 'onClick'");
    target.ll_myorder = Utils.castView(view, R.id.ll_myorder, "field 'll_myorder'", LinearLayout.class);
    llMyorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dizhi, "field 'll_dizhi' and method 'onClick'");
    target.ll_dizhi = Utils.castView(view, R.id.ll_dizhi, "field 'll_dizhi'", LinearLayout.class);
    llDizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all, "field 'clear_all' and method 'onClick'");
    target.clear_all = Utils.castView(view, R.id.clear_all, "field 'clear_all'", LinearLayout.class);
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenxiang, "field 'll_fenxiang' and method 'onClick'");
    target.ll_fenxiang = Utils.castView(view, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    llFenxiangView = view;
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
    MeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so any later unbind call hits the guard
    // above.
    this.target = null;

    target.ivHead = null;
    target.tv_name = null;
    target.tv_shenhe = null;
    target.tv_star = null;
    target.tv_count = null;
    target.rs_xing = null;
    target.swStartwork = null;
    target.llMymoney = null;
    target.llUsersafe = null;
    target.llKefu = null;
    target.llShare = null;
    target.ll_myorder = null;
    target.ll_dizhi = null;
    target.clear_all = null;
    target.bt_login = null;
    target.ll_fenxiang = null;

    // Listeners are removed through the saved views, because the fragment's matching fields are
    // already null.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    llMymoneyView.setOnClickListener(null);
    llMymoneyView = null;
    llUsersafeView.setOnClickListener(null);
    llUsersafeView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    llMyorderView.setOnClickListener(null);
    llMyorderView = null;
    llDizhiView.setOnClickListener(null);
    llDizhiView = null;
    clearAllView.setOnClickListener(null);
    clearAllView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    llFenxiangView.setOnClickListener(null);
    llFenxiangView = null;
  }
}
