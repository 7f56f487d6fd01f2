/*
 * Sends POST requests through OkGo with a fixed set of app, device and user headers, and reports
 * each outcome to a RequestCallback. The asynchronous methods let JsonCallback parse the body into
 * the given CommonBean subtype. They pass it to onDone only when its message contains an accepted
 * phrase, and to onErr otherwise. Failures go to onErr, with a placeholder bean of code -100 when
 * there is no body. The two Synchronization methods block the calling thread, parse the raw string
 * with fastjson and skip the message check. Headers are rebuilt on every call, so a changed token
 * takes effect on the next request.
 */
package com.evtazo.before.core.net;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.blankj.ALog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.evtazo.Utils;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.bean.CommonBean;
import com.evtazo.data.network.CarOnlyIdUtils;
import com.evtazo.passport.Auth;
import com.evtazo.utils.SPUtil;

import java.io.File;

/**
 * T needs an accessible no-argument constructor, because the error paths create a placeholder with
 * Class.newInstance.
 */
public class DataRequest<T extends CommonBean> {

    /**
     * Sends each File in params as a request parameter under its key. The tag lets OkGo cancel
     * this request by tag.
     */
    public void requestPostFile(final Context context, @NonNull String tag, String url, ArrayMap<String, File> params,
                                @NonNull final Class<T> clazz, @NonNull final RequestCallback<T> callback) {

        // Here the token, user and device-id headers are always sent, even when empty; only
        // request() leaves out the empty ones.
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Requested-With", "XMLHttpRequest");
        headers.put("Api-AppId", "xiangcheng");
        // The version code is sent as a decimal string; for example, 12 becomes "12".
        headers.put("Api-AppVersion", Utils.getVersionCode(context) + "");
        headers.put("Api-Device-OS", "Android");
        headers.put("Api-Device-Uid", CarOnlyIdUtils.getDevice(XiangChengApplication.instance.getApplicationContext()));
        headers.put("Api-User-Token", Auth.token(context));
        headers.put("Api-User", Auth.tokenUser(context)); //用户id
        headers.put("Api-Device-Id", SPUtil.getCID());


        // Copies the ArrayMap into OkGo params by index. An empty map sends no fields.
        HttpParams mParams = new HttpParams();
        int size = params.size();
        for (int i = 0; i < size; i++) {
            mParams.put(params.keyAt(i), params.valueAt(i));
        }

        OkGo.<T>post(url)
                .tag(tag)
                .params(mParams)
                .headers(headers)
                .execute(new JsonCallback<T>(clazz, url) {

                    @Override
                    public void onSuccess(Response<T> response) {
                        try {
                            // Success is decided by the message text, not the code: "success" or
                            // "成功" anywhere in msg counts. For example, "upload success" goes to
                            // onDone and "failed" goes to onErr. A null body or msg throws here
                            // and is routed to onError.
                            if (response.body().getMsg().contains("success") || response.body().getMsg().contains("成功")) {
                                callback.onDone(response.body());
                            } else {
                                callback.onErr(response.body());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception thrown by callback.onDone also lands here, so the
                            // caller can then receive onErr as well.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<T> response) {
                        super.onError(response);
                        // Passes on any body the server did return. Otherwise a new T with code
                        // -100 and an empty msg stands for the failure.
                        if (response.body() != null) {
                            callback.onErr(response.body());
                        } else {
                            try {
                                T t = clazz.newInstance();
                                t.setCode(-100);
                                t.setMsg("");
                                callback.onErr(t);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Same flow as the map upload, but with string parameters and optional auth headers.
     */
    public void request(final Context context, @NonNull String tag, String url, ArrayMap<String, String> params,
                        @NonNull final Class<T> clazz, @NonNull final RequestCallback<T> callback) {

        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Requested-With", "XMLHttpRequest");
        headers.put("Api-AppId", "xiangcheng");
        headers.put("Api-AppVersion", Utils.getVersionCode(context) + "");
        headers.put("Api-Device-OS", "Android");
        headers.put("Api-Device-Uid", CarOnlyIdUtils.getDevice(XiangChengApplication.instance.getApplicationContext()));

        //为空时不传
        if (!Auth.token(context).equals("")) {
            headers.put("Api-User-Token", Auth.token(context));
        }
        if (!Auth.tokenUser(context).equals("")) {
            headers.put("Api-User", Auth.tokenUser(context)); //用户id
        }
        if (!SPUtil.getCID().equals("")) {
            headers.put("Api-Device-Id", SPUtil.getCID());
        }


        HttpParams mParams = new HttpParams();
        int size = params.size();
        for (int i = 0; i < size; i++) {
            mParams.put(params.keyAt(i), params.valueAt(i));
        }


        OkGo.<T>post(url)
                .tag(tag)
                .params(mParams)
                .headers(headers)
                .execute(new JsonCallback<T>(clazz, url) {

                    @Override
                    public void onSuccess(Response<T> response) {
                        try {
                            // This method accepts more phrases than the others, so a message
                            // containing any of the three extra phrases also reaches onDone.
                            if (response.body().getMsg().contains("success") || response.body().getMsg().contains("成功") ||response.body().getMsg().contains("您还未微信授权，请退出重新授权")||response.body().getMsg().contains("绑定成功")||response.body().getMsg().contains("验证码已发送至")) {
                                callback.onDone(response.body());
                            } else {
                                callback.onErr(response.body());
                            }
                            //**********日志*************
                            ALog.e("请求地址-->" + url + "-" + new Gson().toJson(params) + "-返回-->" + new Gson().toJson(response.body()));

                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<T> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callback.onErr(response.body());
                        } else {
                            try {
                                T t = clazz.newInstance();
                                t.setCode(-100);
                                t.setMsg("");
                                callback.onErr(t);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Posts headers only, with no body parameters; success and error handling match the other
     * asynchronous methods.
     */
    public void noParamsRequest(final Context context, @NonNull String tag, String url, @NonNull final Class<T> clazz,
                                @NonNull final RequestCallback<T> callback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Requested-With", "XMLHttpRequest");
        headers.put("Api-AppId", "xiangcheng");
        headers.put("Api-AppVersion", Utils.getVersionCode(context) + "");
        headers.put("Api-Device-OS", "Android");
        headers.put("Api-Device-Uid", CarOnlyIdUtils.getDevice(XiangChengApplication.instance.getApplicationContext()));
        headers.put("Api-User-Token", Auth.token(context));
        headers.put("Api-User", Auth.tokenUser(context)); //用户id
        headers.put("Api-Device-Id", SPUtil.getCID());
        OkGo.<T>post(url)
                .tag(tag)
                .headers(headers)
                .execute(new JsonCallback<T>(clazz, url) {

                    @Override
                    public void onSuccess(Response<T> response) {
                        // Logged before the success check, so every response that reaches
                        // onSuccess is logged, even if the callback later throws.
                        ALog.e("接口请求-->" + url + "-返回-->" + new Gson().toJson(response.body()));

                        try {
                            if (response.body().getMsg().contains("success") || response.body().getMsg().contains("成功")) {
                                callback.onDone(response.body());
                            } else {
                                callback.onErr(response.body());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<T> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callback.onErr(response.body());
                        } else {
                            try {
                                T t = clazz.newInstance();
                                t.setCode(-100);
                                t.setMsg("");
                                callback.onErr(t);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Blocks the calling thread until the response arrives, and calls back on that same thread.
     */
    public void requestSynchronization(final Context context, @NonNull String tag, String url, ArrayMap<String, String>
            params,
                                       @NonNull final Class<T> clazz, @NonNull final RequestCallback<T> callback) {

        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Requested-With", "XMLHttpRequest");
        headers.put("Api-AppId", "xiangcheng");
        headers.put("Api-AppVersion", Utils.getVersionCode(context) + "");
        headers.put("Api-Device-OS", "Android");
        headers.put("Api-Device-Uid", CarOnlyIdUtils.getDevice(XiangChengApplication.instance.getApplicationContext()));
        headers.put("Api-User-Token", Auth.token(context));
        headers.put("Api-User", Auth.tokenUser(context)); //用户id
        android.util.Log.d("Api-Device-Id", SPUtil.getCID());
        headers.put("Api-Device-Id", SPUtil.getCID());


        HttpParams mParams = new HttpParams();
        int size = params.size();
        for (int i = 0; i < size; i++) {
            mParams.put(params.keyAt(i), params.valueAt(i));
        }

        T dataBean = null;
        // adapt() with StringConvert yields a Call whose execute() returns the raw body text,
        // bypassing JsonCallback.
        Call<String> call = OkGo.<String>post(url).tag(tag).params(mParams).headers(headers).
                converter(new StringConvert()).adapt();
        try {
            Log.d("加载", "1");
            Response<String> execute = call.execute();
            Log.d("加载", "2");

            // The parsed bean goes to onDone whatever its msg says. If execute returns null,
            // neither callback method runs.
            if (execute != null) {
                dataBean = JSON.parseObject(execute.body(), clazz);
                callback.onDone(dataBean);
            }
        } catch (Exception e) {
            // A network, HTTP or parse failure ends here, and onErr receives null rather than a
            // placeholder bean, so callers must handle a null result.
            e.printStackTrace();
            Log.d("meee", String.valueOf(e.getMessage()));
            callback.onErr(null);
        }

    }

    /**
     * Synchronous variant with no parameters; parsing and error handling match
     * requestSynchronization.
     */
    public void noParamsRequestSynchronization(final Context context, @NonNull String tag, String url,
                                               @NonNull final Class<T> clazz, @NonNull final RequestCallback<T> callback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Requested-With", "XMLHttpRequest");
        headers.put("Api-AppId", "xiangcheng");
        headers.put("Api-AppVersion", Utils.getVersionCode(context) + "");
        headers.put("Api-Device-OS", "Android");
        headers.put("Api-Device-Uid", CarOnlyIdUtils.getDevice(XiangChengApplication.instance.getApplicationContext()));
        headers.put("Api-User-Token", Auth.token(context));
        headers.put("Api-User", Auth.tokenUser(context)); //用户id
        headers.put("Api-Device-Id", SPUtil.getCID());
        T dataBean = null;
        Call<String> call = OkGo.<String>post(url).tag(tag).headers(headers)
                .converter(new StringConvert()).adapt();
        try {
            Log.d("加载", "1");
            Response<String> execute = call.execute();
            Log.d("加载", "2");

            if (execute != null) {
                dataBean = JSON.parseObject(execute.body(), clazz);
                callback.onDone(dataBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("meee", String.valueOf(e.getMessage()));
            callback.onErr(null);
        }
    }


    /**
     * Uploads one file along with the caller-supplied sign, nocestr and timestamp values, which
     * are sent as given under those field names.
     */
    public void requestPostFile(final Context context, @NonNull String tag, String url, File file, String sign,
                                String nocestr, Long timestamp,
                                @NonNull final Class<T> clazz, @NonNull final RequestCallback<T> callback) {

        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Requested-With", "XMLHttpRequest");
        headers.put("Api-AppId", "xiangcheng");
        headers.put("Api-AppVersion", Utils.getVersionCode(context) + "");
        headers.put("Api-Device-OS", "Android");
        headers.put("Api-Device-Uid", CarOnlyIdUtils.getDevice(XiangChengApplication.instance.getApplicationContext()));
        headers.put("Api-User-Token", Auth.token(context));
        headers.put("Api-User", Auth.tokenUser(context)); //用户id
        headers.put("Api-Device-Id", SPUtil.getCID());


        OkGo.<T>post(url)
                .tag(tag)
                .params("file", file)
                .params("nocestr", nocestr)
                .params("sign", sign)
                .params("timestamp", timestamp)
                .headers(headers)
                .execute(new JsonCallback<T>(clazz, url) {

                    @Override
                    public void onSuccess(Response<T> response) {
                        try {
                            // Same message-based success rule as the map upload.
                            if (response.body().getMsg().contains("success") || response.body().getMsg().contains("成功")) {
                                callback.onDone(response.body());
                            } else {
                                callback.onErr(response.body());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<T> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callback.onErr(response.body());
                        } else {
                            try {
                                T t = clazz.newInstance();
                                t.setCode(-100);
                                t.setMsg("");
                                callback.onErr(t);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
