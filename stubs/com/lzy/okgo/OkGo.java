package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo 3.x's OkGo: holds the one OkHttpClient every request goes through, makes
 * requests and cancels them by tag.
 */
public final class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;
    /**
     * Starts at 0 here, so no request is retried until setRetryCount is called; real OkGo starts
     * it at 3.
     */
    private int retryCount;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing here needs the application; kept for the setup chain.
     */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.okHttpClient = client;
        return this;
    }

    /**
     * Only NO_CACHE exists here: nothing is cached.
     */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /**
     * How many times an asynchronous request is sent again after a network failure.
     */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * The client set by setOkHttpClient, or a default one made on first use.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * A POST sending its params as a form, or as multipart when a file is among them.
     */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * A GET sending its params in the query string.
     */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /**
     * Cancels the queued and running requests made with this tag; their callbacks are not called.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
