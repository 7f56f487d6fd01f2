/*
 * Callbacks the download-message presenter uses to deliver a page of rows, an empty first page, or
 * a failure text.
 */
package com.evtazo.grass.personcenter.interactionmsg.download;

import com.evtazo.before.core.base.BaseView;

import java.util.ArrayList;

public interface MsgDownloadView extends BaseView {
    // 获取下载列表数据回调
    void onGetMsgDownloadListSucc(ArrayList<MsgDownloadBean.MsgDownloadDataBean.MsgDownloadListBean> list);
    void onGetMsgDownloadListEmpty();
    void onGetMsgDownloadListFail(String err);
}
