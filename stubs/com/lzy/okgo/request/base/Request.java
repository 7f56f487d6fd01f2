package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for OkGo 3.x's base Request: url, tag, headers and params of one request, sent through
 * OkGo's shared client, either asynchronously to a Callback (results on the main thread) or
 * synchronously through adapt().execute().
 *
 * @param <T> result type
 * @param <R> the concrete request, returned by the setters for chaining
 */
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    /**
     * Builds the okhttp request for url with params; headers and tag are added afterwards.
     */
    protected abstract okhttp3.Request.Builder generateRequest();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            this.params.urlParamsMap.putAll(params.urlParamsMap);
            this.params.fileParamsMap.putAll(params.fileParamsMap);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, long value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    /**
     * How adapt().execute() turns the reply into T.
     */
    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /**
     * A call that sends this request on the calling thread, converting with converter().
     */
    public Call<T> adapt() {
        return () -> {
            okhttp3.Response response = OkGo.getInstance().getOkHttpClient().newCall(build()).execute();
            // Any status outside 200–299 counts as an error here and in execute(Callback); real
            // OkGo treats only 404 and 5xx as errors.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try {
                return Response.success(converter.convertResponse(response));
            } catch (Exception | Error e) {
                throw e;
            } catch (Throwable t) {
                throw new IOException(t);
            }
        };
    }

    /**
     * Sends the request; the callback converts the reply off the main thread, then gets
     * onSuccess or onError on the main thread. A call cancelled by tag gets neither.
     */
    public void execute(final Callback<T> callback) {
        final okhttp3.Request request;
        try {
            request = build();
        } catch (Exception e) {
            e.printStackTrace();
            HttpUtils.runOnUiThread(() -> callback.onError(Response.<T>error()));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (retries < OkGo.getInstance().getRetryCount()) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                e.printStackTrace();
                HttpUtils.runOnUiThread(() -> callback.onError(Response.<T>error()));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                T body;
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    body = callback.convertResponse(response);
                } catch (Throwable t) {
                    t.printStackTrace();
                    if (!call.isCanceled()) {
                        HttpUtils.runOnUiThread(() -> callback.onError(Response.<T>error()));
                    }
                    return;
                }
                if (!call.isCanceled()) {
                    final T result = body;
                    HttpUtils.runOnUiThread(() -> callback.onSuccess(Response.success(result)));
                }
            }
        });
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = generateRequest();
        for (java.util.Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.tag(tag).build();
    }
}
