/*
 * Looks up DoingActivity's tab strip and pager by id in the given view and stores them in the
 * activity's fields. unbind clears them and throws if it runs a second time. No click listeners
 * are attached, so there is nothing else to release.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class DoingActivity_ViewBinding implements Unbinder {
    private DoingActivity target;


    @UiThread
    public DoingActivity_ViewBinding(DoingActivity target) {
        // With only the activity given, the lookup searches its whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoingActivity_ViewBinding(DoingActivity target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.vpNew = Utils.findRequiredViewAsType(source, R.id.vp_new, "field 'vpNew'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoingActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.vpNew = null;


    }
}
