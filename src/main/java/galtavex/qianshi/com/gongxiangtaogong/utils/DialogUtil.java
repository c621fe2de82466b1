/*
 * Builds a two-button confirmation dialog, shows it at once and returns it so the caller can
 * dismiss it later.
 */
package galtavex.qianshi.com.gongxiangtaogong.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具
 */
public class DialogUtil {

    /** 确认对话框：确定 / 取消 */
    public static AlertDialog showConfirm(Context context, String msg, DialogInterface.OnClickListener positive,
                                          DialogInterface.OnClickListener negative) {
        // Either listener may be null; that button then just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", positive)
                .setNegativeButton("取消", negative)
                .create();
        dialog.show();
        return dialog;
    }
}
