package com.evtazo.http.intercepter;

import com.evtazo.http.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and the reply (code and up to 1 MB of the body) through Logger, which
 * prints only while its switch is on.
 */
public class CustomInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.d("HttpUtils", request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 1 MB without consuming the body, so the caller still reads the
        // whole reply. This log text is built even while Logger's switch is off.
        Logger.d("HttpUtils", response.code() + " " + request.url() + "\n" + response.peekBody(1024 * 1024).string());
        return response;
    }
}
