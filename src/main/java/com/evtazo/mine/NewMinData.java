package com.evtazo.mine;

import com.evtazo.before.bean.CommonBean;

/**
 * Response wrapper of the mine page. data stays untyped: it is the page object on success and the
 * text "NeedLogin" when the login has expired.
 */
public class NewMinData extends CommonBean {
    /**
     * Compare data with "NeedLogin" before treating it as the page object.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
