/*
 * Declares the success and failure callbacks that ReportPresenter calls after a report.
 */
package com.evtazo.grass.report;

import com.evtazo.before.core.base.BaseView;

//举报相关方法视图
public interface ReportView extends BaseView {
    void onReportSucc(String msg);

    void onReportFail(String msg);
}
