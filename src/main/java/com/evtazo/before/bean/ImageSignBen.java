/*
 * Response wrapper carrying a SignBen payload in data, on top of CommonBean's fields.
 */
package com.evtazo.before.bean;

public class ImageSignBen extends CommonBean {

    private SignBen data;

    public SignBen getData() {
        return data;
    }

    public void setData(SignBen data) {
        this.data = data;
    }


}
