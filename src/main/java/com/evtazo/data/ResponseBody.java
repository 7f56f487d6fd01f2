package com.evtazo.data;

/**
 * Reply of the Service/Service2 endpoints: {"code":int, "msg":..., "data":...}; Utils.isSuccess
 * decides success from the code.
 */
public class ResponseBody<T> {

    /**
     * Judge success with Utils.isSuccess, not by comparing this value directly.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
