/*
 * Presenter for the share-more detail screen. onRequestShareMoreData sends the id and download
 * values to the SHARE_MORE_DETAIL endpoint and reports the parsed detail to the attached
 * ShareMoreView. The view reference is set by onAttach, cleared by onDetach and checked when each
 * response arrives.
 */
package com.evtazo.grass.orangecommunity;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class ShareMorePresenter implements BasePresenter<ShareMoreView> {

    private ShareMoreView mView;

    @Override
    public void onAttach(ShareMoreView view) {
        this.mView = view;
    }

    @Override
    public void onDetach() {
        this.mView = null;
    }


    void onRequestShareMoreData(Context context, String pageToken, String id, String download) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        // No page or limit is sent here. OrangePresenter's request to the same endpoint fixes page
        // 1 and limit 10.
        params.put("download", download);
        DataRequest<OrangeDetailBean> request = new DataRequest<>();
        request.request(context, pageToken, RequestConfig.SHARE_MORE_DETAIL, params, OrangeDetailBean.class, new RequestCallback<OrangeDetailBean>() {
            @Override
            public void onDone(OrangeDetailBean orangeDetailBean) {
                if (mView == null) {
                    return;
                }
                // A null bean means empty. A non-null bean is a success even when its data is
                // null.
                if (orangeDetailBean != null) {
                    mView.onGetShareMoreDataSucc(orangeDetailBean.getData());
                } else {
                    mView.onGetShareMoreDataEmpty();
                }
            }

            @Override
            public void onErr(OrangeDetailBean orangeDetailBean) {
                if (mView == null) {
                    return;
                }
                mView.onGetShareMoreDataFail(orangeDetailBean.getMsg());
            }
        });
    }

}
