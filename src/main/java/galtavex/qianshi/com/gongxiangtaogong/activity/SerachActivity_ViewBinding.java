/*
 * Looks up the search screen's tip text, list, clear text, search box and back bar in the given
 * root and assigns them to the activity's fields; unbind nulls those fields and throws if it is
 * called again. No click listeners are attached here.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xusangbo.basemoudle.widght.ScrollListview;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class SerachActivity_ViewBinding implements Unbinder {
    private SerachActivity target;

    @UiThread
    public SerachActivity_ViewBinding(SerachActivity target) {
        // Roots the lookup at the window's decor view, which needs the content view to be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SerachActivity_ViewBinding(SerachActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the
        // expected class, and the message names the field.
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListview.class);
        target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SerachActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tip = null;
        target.listView = null;
        target.tv_clear = null;
        target.et_search = null;
        target.toolbar_back = null;
    }
}
