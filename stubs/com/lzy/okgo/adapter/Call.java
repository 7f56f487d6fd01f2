package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo 3.x's adapter Call: a prepared request run on the calling thread.
 */
public interface Call<T> {

    /**
     * Sends the request and converts the reply; blocks, so not for the main thread. Throws on a
     * network failure, an HTTP error status or a conversion error.
     */
    Response<T> execute() throws Exception;
}
