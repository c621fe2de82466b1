/*
 * Binds the settings screen's about row, message switch, logout button and clear-cache row from
 * the given root into the activity's fields; unbind nulls them and throws on a second call. Clicks
 * are not wired here.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor-view root means the activity's layout must be inflated before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another
        // class.
        target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
        target.sw_startwork = Utils.findRequiredViewAsType(source, R.id.sw_startwork, "field 'sw_startwork'", SwitchButton.class);
        target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
        target.clear_all = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'clear_all'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // target doubles as the bound flag: null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_about = null;
        target.sw_startwork = null;
        target.bt_login = null;
        target.clear_all = null;
    }
}
