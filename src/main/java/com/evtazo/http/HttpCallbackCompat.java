/*
 * Observes a stream of ResponseCompat results and turns each one into either onSuccess or
 * onFailure, always followed by onFinish. Stream errors are mapped to user-facing messages by
 * their exception type. The default onFailure shows an error toast on the owner view, which is
 * held weakly so that a destroyed page is not kept alive and is simply skipped.
 */
package com.evtazo.http;

import com.evtazo.http.exception.IErrorException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class HttpCallbackCompat<R> implements Observer<ResponseCompat<R>> {

    /**
     * Weak reference to the owner activity or fragment.
     */
    private WeakReference<Contract.IView> reference;


    /**
     * With this constructor the reference stays null, so the default onFailure shows no toast.
     */
    public HttpCallbackCompat() {
    }

    public HttpCallbackCompat(Contract.IView owner) {
        this.reference = new WeakReference<>(owner);
    }

    /**
     * Create an empty request.
     */
    public static <T> HttpCallbackCompat<T> createVoid() {
        return new HttpCallbackCompat<T>() {
            @Override
            public void onSuccess(T response, String msg) {

            }

            @Override
            public void onFailure(Throwable throwable, String msg) {

            }

            @Override
            public void onFinish() {

            }

        };
    }

    @Override
    public void onSubscribe(Disposable d) {

    }


    @Override
    public void onNext(ResponseCompat<R> result) {
        if (result.isSuccess()) {
            R response = result.getData();
            onSuccess(response, result.getMsg());
        } else {
            // A failure whose code is "602" gets no onFailure and no log, only onFinish. Any other
            // code must be a numeric string, or parseInt throws NumberFormatException before
            // onFinish is reached.
            if(!result.getCode().equals("602")){//需要过滤
                this.onFailure(new IErrorException(Integer.parseInt(result.getCode()),result.getMsg()), result.getMsg());
                Logger.e("onError",new IErrorException(result.getMsg()));
            }
        }
        // Runs after the success branch, after the failure branch and after a filtered "602"
        // alike.
        onFinish();
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof IErrorException) {
            IErrorException errorException = (IErrorException) throwable;
            // For error code 4012 the message shown comes from getData() instead of getMsg().
            if (errorException.getErrorCode() == 4012) {
                onFailure(throwable, errorException.getData());
            } else {
                onFailure(throwable, errorException.getMsg());
            }
            errorException.getErrorCode();

        } else if (throwable instanceof UnknownHostException) {
            onFailure(throwable, "网络异常，请检查网络是否连接");
        } else if (throwable instanceof HttpException) {//http异常 可以捕获错误码
            HttpException exception = (HttpException) throwable;
            onFailure(throwable, "服务器异常" + exception.code());
        } else {
            throwable.printStackTrace();
            // Connection failures that are not UnknownHostException are recognised only by message
            // text, for example "Failed to connect to …"; any other exception gets the generic
            // server-error text.
            if (throwable.getMessage() != null && throwable.getMessage().contains("Failed to connect to")) {
                onFailure(throwable, "网络异常，请检查网络是否连接");
            } else {
                onFailure(throwable, "服务器异常");
            }
        }

        Logger.e("服务器异常，HttpCallbackCompat----->" + throwable.toString());
        onFinish();
    }

    /**
     * 服务器数据请求失败回调(自定义错误数据类型)
     *
     * @param msg
     */
    public void onFailure(Throwable throwable, String msg) {
        if (reference != null && reference.get() != null) {
            reference.get().showErrorToast(msg);
        }
    }


    /**
     * 服务器数据请求成功回调
     *
     * @param data
     * @param msg
     */
    public abstract void onSuccess(R data, String msg);

    /**
     * 请求结束回调
     */
    public abstract void onFinish();

    /**
     * Does nothing, so a stream that completes without any onNext never triggers onFinish.
     */
    @Override
    public void onComplete() {

    }
}
