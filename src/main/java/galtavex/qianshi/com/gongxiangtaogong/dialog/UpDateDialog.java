/*
 * Shows an update dialog from dialog_update that exposes a confirm button and a progress bar. It
 * sets no listener and no progress itself, so callers attach the click and move the bar through
 * the getters. Guarded show and cancel make repeated calls no-ops.
 */
package galtavex.qianshi.com.gongxiangtaogong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import galtavex.qianshi.com.gongxiangtaogong.R;

/**
 * 自定义dialog弹出框
 */
public class UpDateDialog extends Dialog {
    private Button sureBtn;
    private ProgressBar pb_NUM;
    public View view;

    public UpDateDialog(Context context, int theme) {
        super(context, theme);
        view = View.inflate(context, R.layout.dialog_update, null);
        setContentView(view);
        // The lookups run after setContentView, because the dialog searches its installed content.
        sureBtn = (Button) findViewById(R.id.sureBtn);
        pb_NUM = (ProgressBar) findViewById(R.id.pb_NUM);
    }

    @Override
    public void cancel() {
        // Cancel is skipped while hidden, so no cancel message is sent for a dialog that is not
        // shown.
        if (!isShowing()) {
            return;
        }
        super.cancel();
    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        super.show();
    }


    public void setView(View view) {
        // The new content does not refresh sureBtn or pb_NUM, so the getters still return the
        // widgets from dialog_update.
        this.view = view;
        setContentView(view);

    }

    public View getView() {
        return view;
    }

    public Button getSureBtn() {
        return sureBtn;
    }

    public void setSureBtn(Button sureBtn) {
        this.sureBtn = sureBtn;
    }

    public ProgressBar getPb_NUM() {
        return pb_NUM;
    }

    public void setPb_NUM(ProgressBar pb_NUM) {
        this.pb_NUM = pb_NUM;
    }
}
