package com.evtazo.goods;

import com.evtazo.before.bean.CommonBean;

/**
 * Response wrapper for the Pinduoduo and Taobao detail endpoints. data is kept loosely typed;
 * the loaders turn a Map payload into NewGoodsBen.
 */
public class NewGoodsData extends CommonBean {

    /**
     * Null when the response has no data; check instanceof Map before converting.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
