/*
 * Sends a report request and passes the outcome to whichever ReportView is attached. onAttach must
 * run before a request for the result to reach a view, and onDetach clears it. The id, type and
 * reason become the article_id, type and title parameters of a request to
 * RequestConfig.REPORT_ITEM_OR_COMMENT. The response is parsed as ReportResultBean.
 */
package com.evtazo.grass.report;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

/**
 * 举报处理
 */
public class ReportPresenter implements BasePresenter<ReportView> {

    private ReportView mView;

    @Override
    public void onAttach(ReportView view) {
        this.mView = view;
    }

    @Override
    public void onDetach() {
        this.mView = null;
    }

    void onRequestReport(Context context, String requestTag, int id, int type, String reportReason) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("article_id", String.valueOf(id));
        arrayMap.put("type", String.valueOf(type));
        arrayMap.put("title", reportReason);
        DataRequest<ReportResultBean> request = new DataRequest<>();
        request.request(context, requestTag, RequestConfig.REPORT_ITEM_OR_COMMENT,
                arrayMap, ReportResultBean.class, new RequestCallback<ReportResultBean>() {
                    @Override
                    public void onDone(ReportResultBean result) {
                        if (mView == null) {
                            return;
                        }
                        // A null result is reported with the fixed failure text 举报失败. Otherwise
                        // the message inside the result's data goes to onReportSucc.
                        if (result != null) {
                            // mView is null after onDetach; a response arriving after the
                            // activity is destroyed is dropped above.
                            mView.onReportSucc(result.getData().getMsg());
                        } else {
                            mView.onReportFail("举报失败");
                        }
                    }

                    @Override
                    public void onErr(ReportResultBean result) {
                        if (mView == null) {
                            return;
                        }
                        // Errors pass the result's top-level message; the view replaces an empty
                        // one with its one-minute notice.
                        mView.onReportFail(result.getMsg());
                    }
                });
    }
}
