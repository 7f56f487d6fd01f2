package com.evtazo.http;

/**
 * Reply of the APICompat endpoints: {"code":..., "msg":..., "data":...}; code 1 is success.
 */
public class ResponseCompat<T> {

    private String code;
    private String msg;
    private T data;

    /**
     * code is compared as text, so a missing code, a null code or any value other than "1" counts
     * as failure.
     */
    public boolean isSuccess() {
        return "1".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
