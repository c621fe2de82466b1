/*
 * Base subscriber for requests. onStart may show a loading dialog, and onNext forwards each item
 * to _onNext. onCompleted or onError close the dialog, and onError turns the error into a short
 * message for _onError.
 */
package com.xusangbo.basemoudle.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * 请求订阅者：按需显示加载框，把结果交给 _onNext，把失败译成可读的提示交给 _onError
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;
    private boolean showDialog;
    private ProgressDialog dialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is shown only for an Activity context that is not finishing, because another
        // kind of context cannot host it.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("加载中...");
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {
        // The dialog stays up through onNext and closes at completion, so for a single-response
        // request it closes right after _onNext.
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        e.printStackTrace();
        String message;
        // Retrofit's HttpException, raised for a non-2xx response, is not an IOException, so the
        // order of the branches does not change the result; other errors, such as parse errors,
        // get the generic text.
        if (e instanceof IOException) {
            // 连不上、超时、域名解析失败等
            message = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            message = "服务器错误";
        } else {
            message = "请求失败";
        }
        _onError(message);
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Reset to null so that a second dismiss call does nothing.
        dialog = null;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
