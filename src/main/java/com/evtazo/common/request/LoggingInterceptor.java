/*
 * OkHttp interceptor that logs each request's URL, connection and headers, then lets the call
 * proceed. It then logs the response URL, up to 1 MiB of the body and the elapsed time in
 * milliseconds.
 */
package com.evtazo.common.request;

import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    String TAG = "XiangChengRequest";

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();

        long t1 = System.nanoTime();//请求发起的时间

        // 日志中隐藏用户令牌
        Headers headers = request.headers();
        // Only the logged copy of the headers is masked; the request sent on still carries the
        // real token.
        if (headers.get("Api-User-Token") != null) {
            headers = headers.newBuilder().set("Api-User-Token", "***").build();
        }

        Log.v(TAG,String.format("发送请求 %s on %s%n%s",
                request.url(), chain.connection(), headers));

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();//收到响应的时间
        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
        //个新的response给应用层处理
        ResponseBody responseBody = response.peekBody(1024 * 1024);

        // Elapsed nanoseconds are divided by 1e6, so 250,000,000 ns prints as 250.0ms. Bodies over
        // 1 MiB are cut short in the log only.
        Log.i(TAG,String.format("\n接收响应：[%s] \n----------------------------\n返回json:%s  \n----------------------------\n相应时间[%.1fms]  \n",
                response.request().url(),
                responseBody.string(),
                (t2 - t1) / 1e6d ));

        return response;
    }
}
