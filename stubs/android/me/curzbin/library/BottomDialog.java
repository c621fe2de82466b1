// Stand-in for the BottomDialog library (me.curzbin.library, not on Maven Central): a dialog at the bottom listing a title and a menu resource's items.
package me.curzbin.library;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomDialog {
    private final Context context;
    private final Dialog dialog;
    private final LinearLayout content, items;
    private final int pad;

    public BottomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xffffffff);
        items = new LinearLayout(context);
        content.addView(items);
        pad = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    public BottomDialog title(String title) {
        TextView tv = row(title);
        tv.setTextColor(0xff999999);
        content.addView(tv, 0);
        return this;
    }

    /** 菜单项排列方向：0 横向（平分宽度），1 纵向 */
    public BottomDialog orientation(int orientation) {
        items.setOrientation(orientation);
        return this;
    }

    public BottomDialog inflateMenu(int menuRes, final OnItemClickListener listener) {
        PopupMenu popup = new PopupMenu(context, new View(context));
        popup.inflate(menuRes);
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Only each menu item's id and title are kept, so menu icons never show, unlike the
            // library's items, which carry an icon.
            final Item item = new Item(menu.getItem(i).getItemId(), menu.getItem(i).getTitle());
            TextView tv = row(item.getTitle());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(item);
                    dialog.dismiss();
                }
            });
            items.addView(tv);
        }
        return this;
    }

    private TextView row(CharSequence text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void show() {
        boolean horizontal = items.getOrientation() == LinearLayout.HORIZONTAL;
        items.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).setLayoutParams(horizontal ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
