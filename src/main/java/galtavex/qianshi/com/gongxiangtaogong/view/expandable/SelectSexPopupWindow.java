/*
 * Popup holding a two-choice radio group, preselected from an int code and read back with getSex.
 * Confirm and cancel taps both go to the single listener the caller passes, which can tell them
 * apart by view id. Nothing here dismisses the popup on those taps.
 */
package galtavex.qianshi.com.gongxiangtaogong.view.expandable;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import galtavex.qianshi.com.gongxiangtaogong.R;

/**
 * 性别选择弹窗：男 / 女，确定和取消交给调用者
 */
public class SelectSexPopupWindow extends PopupWindow {

    private final RadioGroup rg_sex;

    /** sex：1 男，0 女 */
    public SelectSexPopupWindow(Activity context, View.OnClickListener itemsOnClick, int sex) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_sex, null);
        rg_sex = (RadioGroup) view.findViewById(R.id.rg_sex);
        // Only 0 preselects rb_female; 1 or any other value preselects rb_male.
        rg_sex.check(sex == 0 ? R.id.rb_female : R.id.rb_male);
        view.findViewById(R.id.tv_confirm).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.tv_cancel).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // On older Android versions, outside touches only dismiss a popup that has a background,
        // hence the transparent one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** 0 女，1 男 */
    public int getSex() {
        return rg_sex.getCheckedRadioButtonId() == R.id.rb_female ? 0 : 1;
    }
}
