/*
 * Response wrapper whose data field holds a ShareNumBen, alongside whatever CommonBean supplies.
 */
package com.evtazo.before.bean;

public class ShareDataBen extends CommonBean {

    private ShareNumBen data;

    public ShareNumBen getData() {
        return data;
    }

    public void setData(ShareNumBen data) {
        this.data = data;
    }


}
