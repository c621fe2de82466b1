/*
 * Provides one process-wide event bus shared by every RxManager, plus a set of subscriptions owned
 * by each instance. post pushes a {tag, content} pair. on filters pairs by name, casts the content
 * and delivers it on the main thread. clear ends everything this instance registered. Events are
 * not replayed, so a listener sees only the posts made after on returns.
 */
package com.xusangbo.basemoudle.baserx;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 事件总线的使用者：on 监听某个事件，post 发出事件，clear 结束本对象的全部监听和 add 交给它的订阅。
 * 总线在整个进程中只有一条，所以任意一个 RxManager 发出的事件，所有监听该事件的 RxManager 都能收到。
 */
public class RxManager {
    /** 进程内唯一的总线，事件为 {tag, content} */
    private static final Subject<Object[], Object[]> BUS =
            new SerializedSubject<>(PublishSubject.<Object[]>create());

    /**
     * clear() unsubscribes these but keeps the container usable, so the same manager can register
     * again afterwards.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /** 在主线程接收名为 eventName 的事件内容 */
    public <T> void on(final String eventName, Action1<T> action1) {
        mSubscriptions.add(BUS
                .filter(new Func1<Object[], Boolean>() {
                    @Override
                    public Boolean call(Object[] event) {
                        // Tags are matched with String.equals, so a post whose tag is not an equal
                        // String never reaches this listener.
                        return eventName.equals(event[0]);
                    }
                })
                .map(new Func1<Object[], T>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public T call(Object[] event) {
                        // The cast is unchecked, so content of another type fails only where
                        // action1 uses it as T.
                        return (T) event[1];
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1));
    }

    public void post(Object tag, Object content) {
        BUS.onNext(new Object[]{tag, content});
    }

    /** 随本对象一起结束的订阅 */
    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    public void clear() {
        mSubscriptions.clear();
    }
}
