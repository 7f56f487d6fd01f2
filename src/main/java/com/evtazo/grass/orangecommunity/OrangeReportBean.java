package com.evtazo.grass.orangecommunity;

import com.evtazo.before.bean.CommonBean;

/**
 * Response bean for a report of a post or comment; data holds the message to show.
 */
public class OrangeReportBean extends CommonBean {

    private ReportDataBean data;

    public ReportDataBean getData() {
        return data;
    }

    public void setData(ReportDataBean data) {
        this.data = data;
    }

    public static class ReportDataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
