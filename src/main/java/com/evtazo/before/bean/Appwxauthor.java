/*
 * Response wrapper that adds a WixLogdion payload to the fields inherited from CommonBean.
 */
package com.evtazo.before.bean;

public class Appwxauthor extends CommonBean {

    private WixLogdion data;

    public WixLogdion getData() {
        return data;
    }

    public void setData(WixLogdion data) {
        this.data = data;
    }
}
