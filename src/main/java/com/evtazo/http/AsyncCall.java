package com.evtazo.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * 异步请求: an APICompat call runs on the io pool and its reply is delivered on the main thread,
 * like DelayCall without the delay. T is the type of the reply's data.
 */
public class AsyncCall<T> implements ObservableTransformer<ResponseCompat<T>, ResponseCompat<T>> {

    @Override
    public ObservableSource<ResponseCompat<T>> apply(Observable<ResponseCompat<T>> upstream) {
        // subscribeOn moves the request to the io pool wherever it is placed in the chain.
        // observeOn moves everything downstream to the main thread, so subscribers may touch
        // views.
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
