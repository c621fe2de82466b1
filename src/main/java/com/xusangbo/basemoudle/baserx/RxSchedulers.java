/*
 * Transformer for compose() that subscribes upstream on the io pool and delivers every callback on
 * the Android main thread.
 */
package com.xusangbo.basemoudle.baserx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程
 */
public class RxSchedulers {
    /**
     * Callers write the type explicitly, as in RxSchedulers.<Money>io_main(), so that Java can
     * infer T.
     */
    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
