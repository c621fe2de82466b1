/*
 * Shows a red-envelope style dialog through its Builder: create inflates dialog_hongbao, prints
 * the amount and wires two clicks. Tapping bt_kai sends the envelope id to Api.getDisRed, and a
 * response that reaches _onNext hides the fragment1 panel and reveals fragment2. Tapping fragment2
 * then dismisses the dialog. A failure only shows the server's message as a toast and leaves the
 * first panel up, so bt_kai can be tapped again.
 */
package galtavex.qianshi.com.gongxiangtaogong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;

/**
 * 自定义dialog弹出框
 */
public class HongbaoDialog extends Dialog {

    public HongbaoDialog(Context context) {
        super(context);
    }

    public HongbaoDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * hongbaoid is passed unchanged to getDisRed, while moneyNumber is only displayed and
         * never sent.
         */
        private String hongbaoid;
        private String moneyNumber;

        public Builder(Context context, String hongbaoid, String moneyNumber) {
            this.context = context;
            this.hongbaoid = hongbaoid;
            this.moneyNumber = moneyNumber;
        }

        public HongbaoDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final HongbaoDialog dialog = new HongbaoDialog(context, R.style.Dialog);
            // The layout is inflated with no parent, so create sizes it with the MATCH_PARENT by
            // WRAP_CONTENT params in the next call.
            View view = inflater.inflate(R.layout.dialog_hongbao, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Button bt_kai = (Button) view.findViewById(R.id.bt_kai);
            final FrameLayout fragment1 = (FrameLayout) view.findViewById(R.id.fragment1);
            final FrameLayout fragment2 = (FrameLayout) view.findViewById(R.id.fragment2);
            TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
            // The amount is shown as given with 元 appended, so "8.88" becomes "8.88元". No number
            // formatting is applied, and a null amount prints "null元".
            tv_number.setText(moneyNumber + "元");

            // fragment2 is the panel revealed after opening, so tapping anywhere on it closes the
            // dialog.
            fragment2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            bt_kai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap sends a new request, because nothing disables the button while a
                    // request is pending.
                    Api.getDefault().getDisRed(hongbaoid).compose(RxSchedulers.<UserType>io_main()).subscribe(new RxSubscriber<UserType>(context, false) {

                        @Override
                        protected void _onNext(UserType userType) {
                            // Any response delivered here swaps the panels. The returned UserType
                            // is never inspected, so its code does not decide the outcome.
                            fragment1.setVisibility(View.GONE);
                            fragment2.setVisibility(View.VISIBLE);
                        }

                        @Override
                        protected void _onError(String message) {
                            // On failure the panels stay as they were and only the error text is
                            // shown.
                            ToastUtils.showShortToast(context, message);
                        }
                    });
                }
            });

            dialog.setContentView(view);
            return dialog;
        }
    }

}
