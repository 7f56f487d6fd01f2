package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo 3.x's GetRequest: a GET whose text params are added to the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new okhttp3.Request.Builder().url(httpUrl.build()).get();
    }
}
