/*
 * Extends CommonBean with one data field of type PubMatreialBen, which has a plain getter and
 * setter.
 */
package com.evtazo.grass.report;

import com.evtazo.before.bean.CommonBean;

public class PubMatreialDataBen extends CommonBean {
    private PubMatreialBen data;

    public PubMatreialBen getData() {
        return data;
    }

    public void setData(PubMatreialBen data) {
        this.data = data;
    }
}
