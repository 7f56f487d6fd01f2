/*
 * Runs the ChengXuan goods search for an attached ChengXuanView. The view must be attached with
 * onAttach before a request if it is to see the loading dialog and the results, and onDetach stops
 * later callbacks from reaching it. A request sends page, limit and keyword; on reply it hides the
 * loading dialog and routes the outcome to one of the view's success, empty or fail callbacks.
 */
package com.evtazo.grass.addrelativegoods;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class ChengXuanPresenter implements BasePresenter<ChengXuanView> {

    private ChengXuanView mView;

    @Override
    public void onAttach(ChengXuanView view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * s is passed unchanged to DataRequest along with the endpoint, and page and limit are sent as
     * strings.
     */
    void onRequestChengXuanGoods(Context context, String s, int page, int limit, String keyword) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        map.put("keyword", keyword);

        new DataRequest<ChengXuanGoodsBean>().request(context, s, RequestConfig.SEARCH_CHENGXUAN_GOODS,
                map, ChengXuanGoodsBean.class, new RequestCallback<ChengXuanGoodsBean>() {
                    @Override
                    public void onDone(ChengXuanGoodsBean info) {
                        // the view may have been detached while the request was running
                        if (mView == null) {
                            return;
                        }
                        mView.onHideLoadingDialog();
                        // A null body counts as failure. A non-null body with an empty list is the
                        // empty state on page 1, but on later pages it gives a fail message, which
                        // ends paging.
                        if (info != null) {
                            if (info.getData().getList().size() == 0) {
                                if (page == 1) {
                                    mView.onGetChengXuanGoodsEmpty();
                                } else {
                                    mView.onGetChengXuanGoodsFail("没有更多了");
                                }
                            } else {
                                // Only a non-empty list reaches the success callback.
                                mView.onGetChengXuanGoodsSuss(info.getData().getList());
                            }
                        } else {
                            mView.onGetChengXuanGoodsFail("获取数据失败");
                        }
                    }

                    @Override
                    public void onErr(ChengXuanGoodsBean info) {
                        if (mView == null) {
                            return;
                        }
                        mView.onHideLoadingDialog();
                        // An error reply's own message goes straight to the fail callback.
                        mView.onGetChengXuanGoodsFail(info.getMsg());
                    }
                });
    }
}
