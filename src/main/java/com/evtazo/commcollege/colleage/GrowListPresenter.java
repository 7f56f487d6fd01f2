package com.evtazo.commcollege.colleage;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

/**
 * Builds the mentor article page request and passes its outcome to the attached view.
 */
public class GrowListPresenter implements BasePresenter<GrowListView> {

    private GrowListView mView;


    @Override
    public void onAttach(GrowListView view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        this.mView = null;
    }

    /**
     * grow kind data
     *
     * @param context   context
     * @param tag       request tag
     * @param type      data type
     * @param id        category id
     * @param page      page to get data
     * @param pageSize  items per page
     */
    void onRequestGrowList(Context context, String tag, int type,int id, int page,int pageSize) {
        // Every parameter is sent as a string value.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", String.valueOf(type));
        params.put("id", String.valueOf(id));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        new DataRequest<GrowStudyBean>().request(context, tag, RequestConfig.MENTOR_ARTICLE_PAGE, params, GrowStudyBean.class, new RequestCallback<GrowStudyBean>() {
            @Override
            public void onDone(GrowStudyBean resp) {
                if (mView == null) return;
                // A null response and a null or empty data list are all reported as empty. Only a
                // non-empty list reaches the success callback.
                if (resp == null || resp.getData() == null || resp.getData().size() <= 0) {
                    mView.onGetGrowListDataEmpty();
                    return;
                }
                mView.onGetGrowListDataSucc(resp.getData());
            }

            @Override
            public void onErr(GrowStudyBean resp) {
                if (mView == null) return;
                // The server message from the error response is passed on for display.
                mView.onGetGrowListDataFail(resp.getMsg());
            }
        });
    }

}
