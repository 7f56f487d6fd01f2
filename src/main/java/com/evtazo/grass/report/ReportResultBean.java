package com.evtazo.grass.report;

import com.evtazo.before.bean.CommonBean;

/**
 * Response of a report; data holds the message to show.
 */
public class ReportResultBean extends CommonBean {

    private ReportResultDataBean data;

    public ReportResultDataBean getData() {
        return data;
    }

    /**
     * Holds only the message text; getMsg returns null when the response set none.
     */
    public static class ReportResultDataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
