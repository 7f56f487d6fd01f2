package com.evtazo.before.bean;

/**
 * Common part of the DataRequest replies {"code":int, "msg":..., "data":...}; subclasses add data.
 * The picture upload replies carry the stored picture's address as url.
 */
public class CommonBean {

    /**
     * A missing key parses as 0.
     */
    private int code;
    private String msg;
    private String url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        // There is no setter, so only JSON parsing fills url.
        return url;
    }
}
