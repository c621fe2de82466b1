/*
 * Wires a PersonActivity to its layout. The constructor looks up each required view by id under
 * the given root and assigns it to the matching activity field after a type check. For five of
 * those views it also keeps its own reference and attaches a debounced click listener that
 * forwards to the activity's onClick. unbind() undoes this once: it nulls the activity's view
 * fields, removes those five listeners and drops its own references. The activity's fields are
 * usable only between construction and unbind, and a second unbind call throws
 * IllegalStateException.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xusangbo.basemoudle.view.CircleImageView;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * call is detected.
   */
  private PersonActivity target;

  /**
   * Click-bound views are held here as well as in the activity, so unbind can still reach them to
   * clear listeners after the activity's fields are nulled.
   */
  private View llSixClickView;

  private View ivCdcardClickView;

  private View btLoginClickView;

  private View llHeadClickView;

  private View llGongzhongClickView;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the hierarchy or the view is not of the
    // given class; the quoted description is used in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    target.tv_six = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tv_six'", TextView.class);
    // Clickable views take two steps: findRequiredView returns the raw View, castView checks and
    // casts it for the field, and that same raw View then receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_six, "field 'll_six' and method 'onClick'");
    target.ll_six = Utils.castView(view, R.id.ll_six, "field 'll_six'", LinearLayout.class);
    llSixClickView = view;
    // DebouncingOnClickListener drops a click that arrives while another is still being handled,
    // so rapid taps reach onClick once; the activity tells the five sources apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_yanyi1 = Utils.findRequiredViewAsType(source, R.id.ll_yanyi1, "field 'll_yanyi1'", LinearLayout.class);
    target.ll_yanyi2 = Utils.findRequiredViewAsType(source, R.id.ll_yanyi2, "field 'll_yanyi2'", LinearLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cdcard, "field 'iv_cdcard' and method 'onClick'");
    target.iv_cdcard = Utils.castView(view, R.id.iv_cdcard, "field 'iv_cdcard'", ImageView.class);
    ivCdcardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    btLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'll_head' and method 'onClick'");
    target.ll_head = Utils.castView(view, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    llHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_gongzhong1 = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong1, "field 'tv_gongzhong1'", TextView.class);
    target.tv_gongzhong2 = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong2, "field 'tv_gongzhong2'", TextView.class);
    target.tv_gongzhong3 = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong3, "field 'tv_gongzhong3'", TextView.class);
    target.tv_gongzhong4 = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong4, "field 'tv_gongzhong4'", TextView.class);
    target.tv_gongzhong5 = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong5, "field 'tv_gongzhong5'", TextView.class);
    target.tv_shangchuan = Utils.findRequiredViewAsType(source, R.id.tv_shangchuan, "field 'tv_shangchuan'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_shangchuan1 = Utils.findRequiredViewAsType(source, R.id.tv_shangchuan1, "field 'tv_shangchuan1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gongzhong, "field 'll_gongzhong' and method 'onClick'");
    target.ll_gongzhong = Utils.castView(view, R.id.ll_gongzhong, "field 'll_gongzhong'", LinearLayout.class);
    llGongzhongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
    target.card_id = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'card_id'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and clears the field first, so this binder counts as unbound
    // before the views are released.
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_six = null;
    target.ll_six = null;
    target.ll_yanyi1 = null;
    target.ll_yanyi2 = null;
    target.main = null;
    target.tv_more = null;
    target.iv_cdcard = null;
    target.iv_head = null;
    target.bt_login = null;
    target.ll_head = null;
    target.tv_gongzhong1 = null;
    target.tv_gongzhong2 = null;
    target.tv_gongzhong3 = null;
    target.tv_gongzhong4 = null;
    target.tv_gongzhong5 = null;
    target.tv_shangchuan = null;
    target.tv_name1 = null;
    target.tv_shangchuan1 = null;
    target.ll_gongzhong = null;
    target.et_text = null;
    target.card_id = null;

    // Each listener is removed before the view reference is dropped, so the view no longer holds a
    // callback that reaches the activity.
    llSixClickView.setOnClickListener(null);
    llSixClickView = null;
    ivCdcardClickView.setOnClickListener(null);
    ivCdcardClickView = null;
    btLoginClickView.setOnClickListener(null);
    btLoginClickView = null;
    llHeadClickView.setOnClickListener(null);
    llHeadClickView = null;
    llGongzhongClickView.setOnClickListener(null);
    llGongzhongClickView = null;
  }
}
