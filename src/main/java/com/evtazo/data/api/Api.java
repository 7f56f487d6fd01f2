package com.evtazo.data.api;

import com.evtazo.common.request.RequestConfig;
import com.evtazo.data.network.OKHttpManager;
import com.evtazo.http.conveter.GsonCatchFactory;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Entry to the Retrofit interfaces Service and Service2: base host + "mobile/", the shared
 * OKHttpManager client and the same converter as HttpUtils. The instances are rebuilt when the
 * saved host changes (host failover at launch).
 */
public final class Api {

    private static String baseUrl;
    private static Service service;
    private static Service2 service2;

    /**
     * Throws so the class cannot be instantiated, even by reflection.
     */
    private Api() {
        throw new IllegalStateException();
    }

    /**
     * Synchronized so the host check and lazy creation act as one step; two threads never build
     * two instances or see a half-reset.
     */
    public static synchronized Service service() {
        check();
        if (service == null) {
            service = retrofit().create(Service.class);
        }
        return service;
    }

    public static synchronized Service2 service2() {
        check();
        if (service2 == null) {
            service2 = retrofit().create(Service2.class);
        }
        return service2;
    }

    /**
     * Runs the request on the io pool, delivers on the main thread and ends the stream when the
     * owner (activity or fragment) is destroyed.
     */
    public static <T> Observable<T> beforeSub(LifecycleProvider<?> owner, Observable<T> observable) {
        // bindToLifecycle ends the stream at the event opposite to the one current when
        // subscribed, e.g. subscribing in onResume ends it at onPause.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(owner.<T>bindToLifecycle());
    }

    private static void check() {
        // The host is read on every call, so a changed host applies on the next call; references
        // callers already hold keep the old host.
        String url = RequestConfig.getBaseHost() + "mobile/";
        // baseUrl is null before the first call, so the first check always builds.
        if (!url.equals(baseUrl)) {
            baseUrl = url;
            service = null;
            service2 = null;
        }
    }

    private static Retrofit retrofit() {
        // Retrofit requires the base url to end in "/"; "mobile/" covers that only if the host
        // forms a valid prefix.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OKHttpManager.getINSTANCE().getOkHttpClient())
                .addConverterFactory(GsonCatchFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
