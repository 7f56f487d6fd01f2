package com.evtazo.mine.wechat;

import com.evtazo.before.bean.CommonBean;

/**
 * Reply of the WeChat rebind. data stays untyped: on success it is a map holding the new token and
 * user, otherwise it may be anything.
 */
public class WechatBindBean extends CommonBean {
    private Object data;

    /**
     * Check the type before casting; only a map is the success shape.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
