/*
 * Response wrapper that adds a withdrawal-record payload to the common response fields, including
 * the code checked by the fragment.
 */
package com.evtazo.income;

import com.evtazo.before.bean.CommonBean;

public class EmbodimentRecordData extends CommonBean {

    private EmbodimentRecordBen data;

    public EmbodimentRecordBen getData() {
        return data;
    }

    public void setData(EmbodimentRecordBen data) {
        this.data = data;
    }
}
