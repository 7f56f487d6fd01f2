/*
 * Holds an IncomeBen payload in data, and is marked Serializable for standard Java serialization.
 */
package com.evtazo.mine.adapter;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;

public class IncomeData extends CommonBean implements Serializable {
    private IncomeBen data;

    public IncomeBen getData() {
        return data;
    }

    public void setData(IncomeBen data) {
        this.data = data;
    }
}
