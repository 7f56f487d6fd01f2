/*
 * Shared HTTP layer built around a single OkHttpClient held by a lazily created singleton. Static
 * helpers build form POST or query-string GET requests carrying the common Api-* headers and send
 * them. request, requestResponse and the urlPrefix overload of request enqueue their calls and
 * report through listener interfaces on OkHttp's callback threads, while requestBy runs its call
 * synchronously on the caller's thread. fastjson parses bodies into a Map before OnSuccessListener
 * sees them, whereas OnResponseSuccessListener receives the raw Response. cancelAll stops every
 * queued and running call on the shared client.
 */
package com.evtazo.common.request;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.evtazo.Utils;
import com.evtazo.XiangChengApplication;
import com.evtazo.data.network.CarOnlyIdUtils;
import com.evtazo.passport.Auth;
import com.evtazo.utils.AppMetaData;
import com.evtazo.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class Request implements Serializable {
    /**
     * Method selectors that the helpers compare against. With any other value no request is built,
     * and the helper returns without calling either listener.
     */
    public static final int HTTP_METHOD_GET = 0xa3;

    private OkHttpClient okHttpClient;

    public static final int HTTP_METHOD_POST = 0x3ad;

    private Request() {
        // true is passed as the fallback value. When the resolved "debugMode" flag is true,
        // responses are logged through LoggingInterceptor.
        boolean debugFlag = AppMetaData.getAppMetaDataBoolean(XiangChengApplication.instance.getApplicationContext(), "debugMode", true);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true);

        if (debugFlag) {
            builder.addInterceptor(new LoggingInterceptor());
        }
        // Connect, read and write each allow 120 seconds, so a stalled call can take minutes
        // before it fails.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        // 设置消息接收超时
        builder.readTimeout(120, TimeUnit.SECONDS);

        builder.writeTimeout(120, TimeUnit.SECONDS);

        okHttpClient = builder.build();
    }

    public static Request getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Deserialization returns the existing singleton instead of a new copy, which keeps one client
     * per process.
     */
    private Object readResolve() {
        return getInstance();
    }

    private OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Headers are read afresh for every request, so a login or logout changes the token sent on
     * the next call. Api-Device-Uid uses the application context rather than the given one.
     */
    private static okhttp3.Request.Builder getRequestBuilder(Context context) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.addHeader("X-Requested-With", "XMLHttpRequest");
        builder.addHeader("Api-AppId", "xiangcheng");
        builder.addHeader("Api-AppVersion", "" + Utils.getVersionCode(context));
        builder.addHeader("Api-Device-OS", "Android");
        builder.addHeader("Api-Device-Uid", CarOnlyIdUtils.getDevice(XiangChengApplication.instance.getApplicationContext()));
        builder.addHeader("Api-User-Token", Auth.token(context));
        builder.addHeader("Api-User", Auth.tokenUser(context));
        builder.addHeader("Api-Device-Id", SPUtil.getCID());
        return builder;
    }

    public static void request(Context context, String api, Map<String, Object> map, int method,
            OnSuccessListener successListener, OnFailureListener failureListener) {

        // The reference is read right away while context is still strongly held to build the
        // request. In onFailure it can yield null if the context has been collected by then.
        WeakReference weakReference = new WeakReference<Context>(context);

        okhttp3.Request request = null;

        if (method == HTTP_METHOD_POST) {
            okhttp3.FormBody.Builder formbuilder = new okhttp3.FormBody.Builder();

            if (map != null) {
                for (Object key : map.keySet()) {
                    // Keys and values are stringified by concatenation, so a null value is sent as
                    // the text "null".
                    formbuilder.add("" + key, "" + map.get(key));
                }
            }

            // The URL is getBaseHost() + "mobile/" + api, so api "user/info" becomes getBaseHost()
            // + "mobile/user/info".
            request = getRequestBuilder(((Context) weakReference.get()))
                    .url(RequestConfig.getBaseHost() + "mobile/" + api)
                    .post(formbuilder.build())
                    .build();
        }

        if (method == HTTP_METHOD_GET) {
            // With a null map the api is used as given and no "?" is appended. Parameters follow
            // the map's keySet order.
            if (map != null) {
                // GET parameters are appended URL-encoded, and a trailing "&" is left,
                // e.g. a=1&b=2&.
                api += "?";
                for (Object key : map.keySet()) {
                    api += Uri.encode("" + key) + "=" + Uri.encode("" + map.get(key)) + "&";
                }
            }

            request = getRequestBuilder(((Context) weakReference.get()))
                    .url(RequestConfig.getBaseHost() + "mobile/" + api)
                    .get()
                    .build();
        }

        if (request == null) return;

        getInstance()
                .getOkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            // Transport failures go to MobclickAgent before the listener runs. An
                            // exception from either one is caught and printed.
                            MobclickAgent.reportError((Context) weakReference.get(), e);

                            if (failureListener != null) {
                                failureListener.failure(call, e);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // A response without a body calls neither listener. The HTTP status is not
                        // checked, so any body is parsed as JSON.
                        if (response.body() != null) {
                            try {
                                Map<String, Object> result = JSON.parseObject(response.body().string(), Map.class);

                                // A null parse result calls neither listener. Only IOException and
                                // JSONException are routed to failureListener here, so other
                                // exceptions leave onResponse uncaught.
                                if (successListener != null && result != null) {
                                    successListener.success(call, result);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                MobclickAgent.reportError((Context) weakReference.get(), e);
                                if (failureListener != null) {
                                    failureListener.failure(call, e);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (failureListener != null) {
                                    failureListener.failure(call, e);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Works like request but passes the raw Response to the listener, which is then responsible
     * for reading the body. Failures are not sent to MobclickAgent.
     */
    public static void requestResponse(Context context, String api, Map<String, Object> map, int method,
            OnResponseSuccessListener successListener, OnFailureListener failureListener) {

        okhttp3.Request request = null;

        if (method == HTTP_METHOD_POST) {
            okhttp3.FormBody.Builder formbuilder = new okhttp3.FormBody.Builder();

            if (map != null) {
                for (Object key : map.keySet()) {
                    formbuilder.add("" + key, "" + map.get(key));
                }
            }

            request = getRequestBuilder(context)
                    .url(RequestConfig.getBaseHost() + "mobile/" + api)
                    .post(formbuilder.build())
                    .build();
        }

        if (method == HTTP_METHOD_GET) {
            if (map != null) {
                api += "?";
                for (Object key : map.keySet()) {
                    api += Uri.encode("" + key) + "=" + Uri.encode("" + map.get(key)) + "&";
                }
            }

            request = getRequestBuilder(context)
                    .url(RequestConfig.getBaseHost() + "mobile/" + api)
                    .get()
                    .build();
        }

        if (request == null) return;

        getInstance()
                .getOkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            if (failureListener != null) {
                                failureListener.failure(call, e);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (successListener != null) {
                                // Any exception thrown by the success listener becomes
                                // failure(call, null), so failure handlers used here must accept a
                                // null exception.
                                successListener.success(call, response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (failureListener != null) {
                                failureListener.failure(call, null);
                            }
                        }
                    }
                });
    }


    /**
     * Targets an arbitrary base: the URL is urlPrefix + api with no "mobile/" segment, and the
     * same Api-* headers are still sent.
     */
    public static void request(String urlPrefix, Context context, String api, Map<String, Object> map, int method,
            OnSuccessListener successListener, OnFailureListener failureListener) {

        WeakReference weakReference = new WeakReference<Context>(context);

        okhttp3.Request request = null;

        if (method == HTTP_METHOD_POST) {
            okhttp3.FormBody.Builder formbuilder = new okhttp3.FormBody.Builder();

            if (map != null) {
                for (Object key : map.keySet()) {
                    formbuilder.add("" + key, "" + map.get(key));
                }
            }

            request = getRequestBuilder(((Context) weakReference.get()))
                    .url(urlPrefix + api)
                    .post(formbuilder.build())
                    .build();
        }

        if (method == HTTP_METHOD_GET) {
            if (map != null) {
                api += "?";
                for (Object key : map.keySet()) {
                    api += Uri.encode("" + key) + "=" + Uri.encode("" + map.get(key)) + "&";
                }
            }

            request = getRequestBuilder(((Context) weakReference.get()))
                    .url(urlPrefix + api)
                    .get()
                    .build();
        }

        if (request == null) return;

        getInstance()
                .getOkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            if (failureListener != null) {
                                failureListener.failure(call, e);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Unlike the first overload, every exception here reaches
                            // failureListener, including a missing body or one thrown by
                            // successListener.
                            Map<String, Object> result = JSON.parseObject(response.body().string(), Map.class);

                            if (successListener != null && result != null) {
                                successListener.success(call, result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (failureListener != null) {
                                failureListener.failure(call, e);
                            }
                        }
                    }
                });
    }


    /**
     * Blocking variant: call.execute() runs on the caller's thread, so it must not run on
     * Android's main thread. Both listeners must be non-null because they are called directly.
     */
    public static void requestBy(Context context, String api, Map<String, Object> map, int method,
            OnSuccessListener successListener, OnFailureListener failureListener) {

        WeakReference weakReference = new WeakReference<Context>(context);

        okhttp3.Request request = null;

        if (method == HTTP_METHOD_POST) {
            okhttp3.FormBody.Builder formbuilder = new okhttp3.FormBody.Builder();

            if (map != null) {
                for (Object key : map.keySet()) {
                    formbuilder.add("" + key, "" + map.get(key));
                }
            }

            request = getRequestBuilder(((Context) weakReference.get()))
                    .url(RequestConfig.getBaseHost() + "mobile/" + api)
                    .post(formbuilder.build())
                    .build();
        }

        if (method == HTTP_METHOD_GET) {
            if (map != null) {
                api += "?";
                for (Object key : map.keySet()) {
                    api += Uri.encode("" + key) + "=" + Uri.encode("" + map.get(key)) + "&";
                }
            }

            request = getRequestBuilder(((Context) weakReference.get()))
                    .url(RequestConfig.getBaseHost() + "mobile/" + api)
                    .get()
                    .build();
        }

        if (request == null) return;

        Call call = getInstance().getOkHttpClient().newCall(request);

        try {
            Response response = call.execute();

            if (null != response) {
                Map<String, Object> result = JSON.parseObject(response.body().string(), Map.class);
                // Exceptions from parsing and from successListener itself both end in
                // failureListener.
                successListener.success(call, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failureListener.failure(call, e);

        }
    }

    /**
     * Queued calls are cancelled before running ones. Enqueued calls that are cancelled then
     * report through their onFailure callbacks.
     */
    public void cancelAll() {
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            call.cancel();
        }

        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    /**
     * The holder class delays building the client until getInstance is first called, and class
     * initialisation ensures it is built only once.
     */
    private static class SingletonHolder {
        static final Request INSTANCE = new Request();
    }

    public interface OnSuccessListener {
        void success(Call call, Map<String, Object> result);
    }

    public interface OnResponseSuccessListener {
        void success(Call call, Response response);
    }

    /**
     * e is null when requestResponse's success listener throws.
     */
    public interface OnFailureListener {
        void failure(Call call, Exception e);

    }
}
