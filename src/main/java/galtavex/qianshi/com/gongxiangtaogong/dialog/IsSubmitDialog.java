/*
 * Shows a confirmation dialog from dialog_submit with a title and two buttons. Callers first fetch
 * the sure and cancel buttons through the getters to attach their actions, then call showDialog
 * with a title. show and cancel do nothing when the dialog is already showing or already hidden.
 */
package galtavex.qianshi.com.gongxiangtaogong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import galtavex.qianshi.com.gongxiangtaogong.R;

/**
 * 自定义dialog弹出框
 */
public class IsSubmitDialog extends Dialog {
    private TextView title_textview;
    private Button sureBtn, cancelBtn;
    public View view;
    private Context context;
    public IsSubmitDialog(Context context, int theme) {
        super(context, theme);
        view = View.inflate(context, R.layout.dialog_submit, null);
        setContentView(view);
        this.context = context;
        // The views are found after setContentView, because the dialog looks them up in its
        // installed content.
        title_textview = (TextView) findViewById(R.id.title_textview);
        sureBtn = (Button) findViewById(R.id.sureBtn);
        cancelBtn = (Button) findViewById(R.id.cancelBtn);

    }
    /**
     * 提示
     *
     */
    public void showDialog(String titlename) {
        // A null or empty title falls back to 信息确认, so showDialog(null) and showDialog("") both
        // display it. Any other string, even one of only spaces, is shown as it is.
        if (titlename == null || "".equals(titlename)) {
            title_textview.setText("信息确认");
        }else{
            title_textview.setText(titlename);
        }
        show();
    }

    @Override
    public void cancel() {
        // When the dialog is hidden the cancel is dropped, so a cancel listener does not run.
        if (!isShowing()) {
            return;
        }
        super.cancel();
    }

    @Override
    public void show() {
        // A repeated show while visible is ignored.
        if (isShowing()) {
            return;
        }
        super.show();
    }


    public void setView(View view) {
        // Replacing the content leaves sureBtn and cancelBtn pointing at the buttons of the
        // original layout.
        this.view = view;
        setContentView(view);

    }

    public View getView() {
        return view;
    }

    public Button getSureBtn() {
        return sureBtn;
    }

    public Button getCancelBtn() {
        return cancelBtn;
    }
}
