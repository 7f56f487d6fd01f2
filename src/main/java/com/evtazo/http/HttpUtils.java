/*
 * Builds and caches a single OkHttpClient, Retrofit instance and APICompat proxy for the app.
 * init() must run before compat(), because compat() calls create() on the Retrofit field without a
 * null check. Whenever a host URL is already stored in SharedPreferences, init() applies it and
 * clears the cached Retrofit and proxy so that both are rebuilt for that host. On the first run it
 * stores a default host instead. Every request passes through a custom interceptor and then a
 * header interceptor that adds app, device and login headers.
 */
package com.evtazo.http;

import android.util.Log;

import com.evtazo.Utils;
import com.evtazo.XiangChengApplication;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.data.network.CarOnlyIdUtils;
import com.evtazo.http.conveter.GsonCatchFactory;
import com.evtazo.http.intercepter.CustomInterceptor;
import com.evtazo.passport.Auth;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.download.SharedPreferenceUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <p>
 * 网络请求工具类
 */
public final class HttpUtils {

    /**
     * These fields are volatile so the double-checked locking in init() sees fully built objects.
     * apiCompat is filled lazily in compat() outside any lock.
     */
    private static volatile APICompat apiCompat;
    private static volatile Retrofit retrofitCompat;
    private static volatile OkHttpClient okHttpClient = null;//OKHttp
    private HttpUtils() {
        throw new IllegalStateException();
    }

    public static void init() {
        String host_json = SharedPreferenceUtils.getString("APP_HOST_URL", "");
        if (host_json != null && !host_json.equals("")) {
            RequestConfig.setBaseHost();
        }
        // Clearing both caches means every init() call after the first run rebuilds the client and
        // Retrofit, and the next compat() call creates a new proxy.
        if (!host_json.equals("")) {
            HttpUtils.apiCompat = null;
            HttpUtils.retrofitCompat = null;
        }

        // Double-checked locking: the second check inside the lock stops two threads from both
        // building a client.
        if (retrofitCompat == null) {
            synchronized (HttpUtils.class) {
                if (retrofitCompat == null) {
                    //初始化OkHttp
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                            .readTimeout(60 * 1000, TimeUnit.MILLISECONDS).addInterceptor(new CustomInterceptor());

                    // Header interceptor is added whenever the client is built, whatever the
                    // network state at that moment.
                    builder.addInterceptor(new Interceptor() {
                        // Runs on every request, and token and device id values are read at that
                        // moment, so a login or logout takes effect without rebuilding the client.
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder requestBuilder = request.newBuilder();
                            requestBuilder.addHeader("X-Requested-With", "XMLHttpRequest");
                            requestBuilder.addHeader("Api-AppId", "YOUR_APP_ID");
                            requestBuilder.addHeader("Api-AppVersion", "" + Utils.getVersionCode(XiangChengApplication.instance.getApplicationContext()));
                            requestBuilder.addHeader("Api-Device-OS", "Android");
                            requestBuilder.addHeader("Api-Device-Uid", CarOnlyIdUtils.getDevice(XiangChengApplication.instance.getApplicationContext()));
                            // Copies the original method and body into the rebuilt request so POST
                            // form fields are kept.
                            requestBuilder.method(request.method(), request.body());
                            // Each optional header is added only when its stored value is
                            // non-empty; otherwise the request carries no such header at all.
                            if (!Auth.token(XiangChengApplication.instance.getApplicationContext()).equals("")) {
                                requestBuilder.addHeader("Api-User-Token", Auth.token(XiangChengApplication.instance.getApplicationContext()));
                            }
                            if (!Auth.tokenUser(XiangChengApplication.instance.getApplicationContext()).equals("")) {
                                requestBuilder.addHeader("Api-User", Auth.tokenUser(XiangChengApplication.instance.getApplicationContext()));
                            }

                            if (!SPUtil.getCID().equals("")) {
                                requestBuilder.addHeader("Api-Device-Id", SPUtil.getCID());
                            }

                            request = requestBuilder.build();
                            return chain.proceed(request);
                        }
                    });
                    okHttpClient = builder.build();

                    // First run: nothing is stored, so the default host is written and applied. On
                    // the next init() the stored value is non-empty, so the reset path at the top
                    // is taken.
                    if (host_json.equals("")) {
                        SharedPreferenceUtils.putString("APP_HOST_URL", "https://api.host.example/");
                        RequestConfig.setBaseHost();
                    }
                    Log.e("输出网络请求base", RequestConfig.getBaseHost());
                    // Retrofit needs a base URL that ends in "/". With "mobile/" appended, a path
                    // such as "index/alertstatus" resolves to host + "mobile/index/alertstatus".
                    retrofitCompat = new Retrofit.Builder()
                            .baseUrl(RequestConfig.getBaseHost() + "mobile/")
                            .client(okHttpClient).addConverterFactory(GsonCatchFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
                }
            }
        }

    }

    /**
     * Creates the proxy on the first call after each reset in init() and reuses it afterwards.
     */
    public static APICompat compat() {
        if (HttpUtils.apiCompat == null) {
            HttpUtils.apiCompat = HttpUtils.retrofitCompat.create(APICompat.class);
        }
        return HttpUtils.apiCompat;
    }


}
