/*
 * Requests one page of JingDong goods for a keyword and reports the result to the attached
 * JingDongView. onAttach stores the view and onDetach clears it. Every callback checks for a null
 * view, so a response that arrives after detach updates nothing. The loading dialog is shown
 * before the request and hidden in both the success and error callbacks, before any result is
 * passed on.
 */
package com.evtazo.grass.addrelativegoods;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class JingDongPresenter implements BasePresenter<JingDongView> {
    private JingDongView mView;

    @Override
    public void onAttach(JingDongView view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    void onRequestJingDongGoods(Context context, String tag, int pageIndex, int pageSize, String keyword) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        // All three parameters travel as strings. The page numbers are converted here, and the
        // keyword is sent exactly as the caller passed it.
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("pageIndex", String.valueOf(pageIndex));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        paramsMap.put("keyword", keyword);
        new DataRequest<JDGoodsBean>()
                .request(context, tag, RequestConfig.SEARCH_JINGDONG_GOODS, paramsMap, JDGoodsBean.class, new RequestCallback<JDGoodsBean>() {
                    @Override
                    public void onDone(JDGoodsBean bean) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            if (bean != null) {
                                // An empty list means different things by page. On page 1 it leads
                                // to the empty state. On any later page, for example pageIndex 3,
                                // it goes to the failure callback with a fixed no-more message,
                                // and already loaded items stay.
                                if (bean.getData().getList().size() == 0) {
                                    if (pageIndex == 1) {
                                        mView.onGetJingDongDataEmpty();
                                    } else {
                                        mView.onGetJingDongDataFail("没有更多了");//list为空
                                    }
                                } else {
                                    mView.onGetJingDongDataSucc(bean.getData().getList());
                                }
                            } else {
                                // A null bean in onDone is reported with a fixed fetch-failed
                                // message.
                                mView.onGetJingDongDataFail("获取数据失败");
                            }
                        }
                    }

                    @Override
                    public void onErr(JDGoodsBean bean) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            // The server's message is passed through as the failure text.
                            mView.onGetJingDongDataFail(bean.getMsg());
                        }
                    }
                });
    }
}
