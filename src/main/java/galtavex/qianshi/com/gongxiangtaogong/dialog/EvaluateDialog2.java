/*
 * Builds a themed dialog from dialog_evaluate2 that holds four separate star ratings, a back image
 * and a confirm button. The constructor inflates and installs the layout, then finds each widget
 * by id. The dialog wires no listeners itself, so callers use the getters to attach clicks and
 * read all four ratings. show and cancel are guarded so that duplicate calls do nothing.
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
public class EvaluateDialog2 extends Dialog {

    public View view;
    private Context context;
    private ImageView iv_goback;
    /**
     * There is one rating per row of dialog_evaluate2, from rs_xing1 to rs_xing4; each setter
     * replaces only the stored reference and never touches the layout.
     */
    private RatingStarView rs_xing1, rs_xing2, rs_xing3, rs_xing4;
    private Button btn_yes;

    public EvaluateDialog2(Context context, int theme) {
        super(context, theme);
        // The inflated root is kept in the public view field, so getView can return it later.
        view = View.inflate(context, R.layout.dialog_evaluate2, null);
        setContentView(view);
        this.context = context;
        iv_goback = (ImageView) findViewById(R.id.iv_goback);
        // These lookups depend on setContentView having run just above, because the dialog
        // searches its window's content.
        rs_xing1 = (RatingStarView) findViewById(R.id.rs_xing1);
        rs_xing2 = (RatingStarView) findViewById(R.id.rs_xing2);
        rs_xing3 = (RatingStarView) findViewById(R.id.rs_xing3);
        rs_xing4 = (RatingStarView) findViewById(R.id.rs_xing4);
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
        // Cancelling a dialog that is not showing is skipped, so no cancel message is sent and any
        // cancel listener stays silent.
        if (!isShowing()) {
            return;
        }
        super.cancel();
    }

    @Override
    public void show() {
        // Calling show while already visible returns here, so the dialog is never shown twice.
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

    public RatingStarView getRs_xing1() {
        return rs_xing1;
    }

    public void setRs_xing1(RatingStarView rs_xing1) {
        this.rs_xing1 = rs_xing1;
    }

    public RatingStarView getRs_xing2() {
        return rs_xing2;
    }

    public void setRs_xing2(RatingStarView rs_xing2) {
        this.rs_xing2 = rs_xing2;
    }

    public RatingStarView getRs_xing3() {
        return rs_xing3;
    }

    public void setRs_xing3(RatingStarView rs_xing3) {
        this.rs_xing3 = rs_xing3;
    }

    public RatingStarView getRs_xing4() {
        return rs_xing4;
    }

    public void setRs_xing4(RatingStarView rs_xing4) {
        this.rs_xing4 = rs_xing4;
    }

    public Button getBtn_yes() {
        return btn_yes;
    }

    public void setBtn_yes(Button btn_yes) {
        this.btn_yes = btn_yes;
    }

    public void setView(View view) {
        // The new view becomes the content, but the rating and button fields still point into the
        // layout inflated by the constructor.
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
