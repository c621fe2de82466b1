/*
 * Builds a themed dialog with a single rating from dialog_evaluate. The constructor inflates the
 * layout, installs it and then finds the back image, the rating stars and the confirm button.
 * Callers reach these through the getters to attach their own listeners and read the rating,
 * because the dialog sets none itself. The show and cancel overrides turn repeated calls into
 * no-ops.
 */
package galtavex.qianshi.com.gongxiangtaogong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.idlestar.ratingstar.RatingStarView;
import com.xusangbo.basemoudle.utils.ToastUtils;

import galtavex.qianshi.com.gongxiangtaogong.R;

/**
 * 自定义dialog弹出框
 */
public class EvaluateDialog extends Dialog {

    public View view;
    private Context context;
    private ImageView iv_goback;
    private RatingStarView rs_xing;
    private Button btn_yes;

    public EvaluateDialog(Context context, int theme) {
        super(context, theme);
        // The inflated view is kept in the public view field, and getView returns it until setView
        // replaces it.
        view = View.inflate(context, R.layout.dialog_evaluate, null);
        setContentView(view);
        this.context = context;
        // Lookups go through the dialog's window, so they must come after setContentView; before
        // it they would find nothing.
        iv_goback = (ImageView) findViewById(R.id.iv_goback);
        rs_xing = (RatingStarView) findViewById(R.id.rs_xing);
        btn_yes = (Button) findViewById(R.id.btn_yes);
    }

    /**
     * 提示
     *
     */
    public void showDialog(String titlename) {
        show();
    }

    @Override
    public void cancel() {
        // Returning early when hidden keeps Dialog.cancel from sending its cancel message, so a
        // cancel listener does not fire for a dialog that is not on screen.
        if (!isShowing()) {
            return;
        }
        super.cancel();
    }

    @Override
    public void show() {
        // A second show while visible is ignored instead of being passed to Dialog.show.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    public ImageView getIv_goback() {
        return iv_goback;
    }

    public void setIv_goback(ImageView iv_goback) {
        this.iv_goback = iv_goback;
    }

    public RatingStarView getRs_xing() {
        return rs_xing;
    }

    public void setRs_xing(RatingStarView rs_xing) {
        this.rs_xing = rs_xing;
    }

    public Button getBtn_yes() {
        return btn_yes;
    }

    public void setBtn_yes(Button btn_yes) {
        this.btn_yes = btn_yes;
    }

    public void setView(View view) {
        // Swapping the content does not look the widgets up again, so the getters keep returning
        // the ones from the first layout.
        this.view = view;
        setContentView(view);

    }

    public View getView() {
        return view;
    }

    private void showShortToast(String msg) {
        ToastUtils.showShortToast(getContext(), msg);
    }
}
