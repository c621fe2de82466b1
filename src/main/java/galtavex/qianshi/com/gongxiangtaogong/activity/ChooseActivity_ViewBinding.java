/*
 * Binds ChooseActivity's two role buttons to its fields and routes their clicks to its onClick,
 * then undoes all of it in unbind. The one-argument constructor searches the activity's whole
 * decor view. findRequiredView fails with the given description if an id is missing from the
 * layout.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class ChooseActivity_ViewBinding implements Unbinder {
    private ChooseActivity target;

    /**
     * Kept so unbind can remove the listeners it attached.
     */
    private View zhaorenClickView;
    private View qiuzhiClickView;

    @UiThread
    public ChooseActivity_ViewBinding(ChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseActivity_ViewBinding(final ChooseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_qiuzhi, "field 'btQiuzhi' and method 'onClick'");
        target.btQiuzhi = Utils.castView(view, R.id.bt_qiuzhi, "field 'btQiuzhi'", Button.class);
        qiuzhiClickView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap leads to one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_zhaoren, "field 'btZhaoren' and method 'onClick'");
        target.btZhaoren = Utils.castView(view, R.id.bt_zhaoren, "field 'btZhaoren'", Button.class);
        zhaorenClickView = view;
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
        ChooseActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btQiuzhi = null;
        target.btZhaoren = null;

        // Listeners are removed so the views no longer reference the activity.
        qiuzhiClickView.setOnClickListener(null);
        qiuzhiClickView = null;
        zhaorenClickView.setOnClickListener(null);
        zhaorenClickView = null;
    }
}
