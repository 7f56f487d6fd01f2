/*
 * Builds and holds one shared OkHttpClient, created lazily through getINSTANCE with double-checked
 * locking. Its first interceptor stamps each outgoing request with app, device and user-token
 * headers. In debug mode, a second interceptor logs full request and response bodies. Callers
 * obtain the client through getOkHttpClient.
 */
package com.evtazo.data.network;

import com.blankj.ALog;
import com.evtazo.Utils;
import com.evtazo.XiangChengApplication;
import com.evtazo.passport.Auth;
import com.evtazo.utils.AppMetaData;
import com.evtazo.utils.SPUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class OKHttpManager {

    private static OKHttpManager INSTANCE;
    private OkHttpClient okHttpClient;

    public static OKHttpManager getINSTANCE() {
        if (INSTANCE == null) {
            synchronized (OKHttpManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OKHttpManager();
                }
            }
        }
        return INSTANCE;
    }

    private OKHttpManager() {
        // Connect, read and write each time out after 10 seconds, and OkHttp retries failed
        // connections.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Header values are read on every request rather than once at build time, so a
                    // token or login change applies to the next call without rebuilding the
                    // client.
                    Request request = chain.request();
                    // header() replaces any existing value of the same name, while the method and
                    // body are copied over unchanged.
                    Request.Builder requestBuilder = request.newBuilder()
                            .header("X-Requested-With", "XMLHttpRequest")
                            .header("Api-AppId", "xiangcheng")
                            .header("Api-AppVersion", "" + Utils.getVersionCode(XiangChengApplication.instance))
                            .header("Api-Device-OS", "Android")
                            .header("Api-Device-Uid", CarOnlyIdUtils.getDevice(XiangChengApplication.instance.getApplicationContext()))
                            .header("Api-User-Token", Auth.token(XiangChengApplication.instance))
                            .header("Api-User", Auth.tokenUser(XiangChengApplication.instance))
                            .method(request.method(), request.body());
                    // Api-Device-Id is added only for a logged-in user.
                    if (Auth.isLogined(XiangChengApplication.instance)) {
                        requestBuilder.header("Api-Device-Id", SPUtil.getCID());
                    }
                    request = requestBuilder.build();
                    return chain.proceed(request);
                });
        // true is passed as the default for the debugMode metadata flag.
        boolean debug = AppMetaData.getAppMetaDataBoolean(XiangChengApplication.instance.getApplicationContext(), "debugMode", true);
        if (debug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> ALog.i("retrofit:" + message));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // This interceptor is added after the header interceptor, so logged requests already
            // include the added headers.
            builder.addInterceptor(logging);
        }
        okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
