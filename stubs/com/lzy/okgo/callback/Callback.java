package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo 3.x's Callback: convertResponse runs off the main thread; the other methods
 * are called on the main thread.
 */
public interface Callback<T> extends Converter<T> {

    /** The request succeeded and convertResponse returned the body. */
    void onSuccess(Response<T> response);

    /** The request failed (network, HTTP status or conversion); the response has no body. */
    void onError(Response<T> response);

    /** A download advanced. */
    void downloadProgress(Progress progress);
}
