/*
 * Response envelope: the CommonBean fields plus an IncomeRecordBen payload read through getData().
 */
package com.evtazo.income;

import com.evtazo.before.bean.CommonBean;

public class IncomeRecordData extends CommonBean {

    private IncomeRecordBen data;

    public IncomeRecordBen getData() {
        return data;
    }

    public void setData(IncomeRecordBen data) {
        this.data = data;
    }
}
