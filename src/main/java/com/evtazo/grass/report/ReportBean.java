/*
 * Holds one report reason's display text and whether it is selected. ReportActivity creates one
 * per reason, and ReportAdapter reads both fields when drawing and toggles the flag.
 */
package com.evtazo.grass.report;

public class ReportBean {
    private String reportReason;
    private boolean reportSel;

    public ReportBean(String reportReason, boolean reportSel) {
        this.reportReason = reportReason;
        this.reportSel = reportSel;
    }

    public String getReportReason() {
        return reportReason;
    }

    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }

    public boolean isReportSel() {
        return reportSel;
    }

    public void setReportSel(boolean reportSel) {
        this.reportSel = reportSel;
    }
}
