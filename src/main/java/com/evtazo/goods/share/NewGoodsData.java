package com.evtazo.goods.share;

import com.evtazo.before.bean.CommonBean;

/**
 * Response wrapper for the JD detail endpoint (good/detail). data is kept loosely typed; the
 * detail page turns a Map payload into NewGoodsBen.
 */
public class NewGoodsData extends CommonBean {

    /**
     * Same shape as com.evtazo.goods.NewGoodsData but a distinct type; check for null and
     * instanceof Map before converting.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
