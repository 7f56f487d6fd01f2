/*
 * Delays each emission of an Observable or a Single by a fixed number of milliseconds, 2000 unless
 * given. It also subscribes upstream on the io scheduler and delivers results on the Android main
 * thread, and callers apply it with compose().
 */
package com.evtazo.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 延时操作
 */
public class DelayCall<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {

    private int milliSecond;

    public DelayCall() {
        this(2000);
    }

    public DelayCall(int milliSecond) {
        this.milliSecond = milliSecond;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // delay() runs its timer on RxJava's computation scheduler, so observeOn must follow it to
        // bring delivery back to the main thread; subscribeOn still moves upstream work to io
        // wherever it sits.
        return upstream
                .delay(milliSecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream
                .delay(milliSecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

}
