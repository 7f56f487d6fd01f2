/*
 * Response wrapper that adds a typed HotlinDataBean payload to CommonBean's shared fields, such as
 * the result code.
 */
package com.evtazo.mine.settings;

import com.evtazo.before.bean.CommonBean;

public class HotlinBean extends CommonBean {


    private HotlinDataBean data;


    public HotlinDataBean getData() {
        return data;
    }

    public void setData(HotlinDataBean data) {
        this.data = data;
    }

}
