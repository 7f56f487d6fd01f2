package com.evtazo.before.core.net;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.ResponseBody;

/**
 * OkGo callback that parses the reply body as JSON into clazz (Gson); an unreadable body goes to
 * onError. url names the request in the parse error.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private final Class<T> clazz;
    private final String url;

    public JsonCallback(Class<T> clazz, String url) {
        this.clazz = clazz;
        this.url = url;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // Throwing here sends the request to onError.
        if (body == null) {
            throw new IllegalStateException("empty reply from " + url);
        }
        // string() reads the whole body and consumes it, so the response is closed right after.
        String json = body.string();
        response.close();
        // JSON that does not fit clazz throws here and also reaches onError.
        return new Gson().fromJson(json, clazz);
    }
}
