/*
 * Fetches goods details and buy links for the goods screen and reports them to the attached
 * NewGoodsActivtyView. The two detail entry points share getDetail and the two link entry points
 * share getLink, and each pair differs only in endpoint and a pdd flag that picks the callback.
 * Each callback reads mView when the reply arrives, so onAttach has to come before requests whose
 * results matter, and anything answered after onDetach is ignored.
 */
package com.evtazo.goods;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.goods.share.NewShareTbkBean;

import java.util.Map;

/**
 * Loads Pinduoduo and Taobao goods details and their buy links for NewGoodsActivty. Replies that
 * arrive after onDetach are dropped.
 */
public class NewGoodsActivtyPresenter implements BasePresenter<NewGoodsActivtyView> {

    /**
     * Null before onAttach and after onDetach; every use below checks it first.
     */
    private NewGoodsActivtyView mView;

    @Override
    public void onAttach(NewGoodsActivtyView view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    void getPddData(Context context, String id) {
        getDetail(context, RequestConfig.getBaseHost() + "mobile/new_goods/pdd_goods_detail", id, true);
    }

    void getTaoBaoData(Context context, String id) {
        getDetail(context, RequestConfig.getBaseHost() + "mobile/new_goods/tbk_goods_detail", id, false);
    }

    /**
     * Same endpoints as PDDLoader and TaoBaoLoader; the Map payload is turned into NewGoodsBen the
     * same way.
     */
    private void getDetail(Context context, String url, String id, boolean pdd) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Each request sends a single "id" parameter holding the goods id given by the caller.
        params.put("id", id);
        new DataRequest<NewGoodsData>().request(context, "getData", url, params, NewGoodsData.class, new RequestCallback<NewGoodsData>() {
            @Override
            public void onDone(NewGoodsData data) {
                if (mView == null) {
                    return;
                }
                // Only a JSON object is accepted: the map is written back to JSON text and parsed
                // into NewGoodsBen. A null, a list or a plain value in data falls through to the
                // failure toast.
                if (data.getData() instanceof Map) {
                    NewGoodsBen bean = JSON.parseObject(JSON.toJSONString(data.getData()), NewGoodsBen.class);
                    // The flag set by the entry point decides which view callback receives the
                    // same parsed bean.
                    if (pdd) {
                        mView.getPddDetailsData(bean);
                    } else {
                        mView.getTaoBaoDetailsData(bean);
                    }
                } else {
                    mView.onToast("获取数据失败", 0);
                }
            }

            @Override
            public void onErr(NewGoodsData data) {
                if (mView != null) {
                    mView.onToast(data.getMsg(), 0);
                }
            }
        });
    }

    /**
     * Taobao buy link: the url of the goods' share link data.
     */
    void getUrl(Context context, String id) {
        getLink(context, RequestConfig.SSHARAPP_TBK, id, false);
    }

    /**
     * Pinduoduo buy links: the link data of the goods' share endpoint, with the mini program.
     */
    void getPddUrl(Context context, String id) {
        getLink(context, RequestConfig.SSHARAPP_PDD, id, true);
    }

    private void getLink(Context context, String url, String id, boolean pdd) {
        // The loading dialog appears only when a view is attached; both callbacks hide it again.
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        new DataRequest<NewShareTbkBean>().request(context, "getUrl", url, params, NewShareTbkBean.class, new RequestCallback<NewShareTbkBean>() {
            @Override
            public void onDone(NewShareTbkBean data) {
                // After onDetach the reply is dropped without any view call.
                if (mView == null) {
                    return;
                }
                mView.onHideLoadingDialog();
                // A null payload gives the error toast; otherwise Pinduoduo receives the whole
                // link object and Taobao only its url string.
                if (data.getData() == null) {
                    mView.onToast("抱歉，数据异常！", 0);
                } else if (pdd) {
                    mView.getPddUrl(data.getData());
                } else {
                    mView.getTaoBaoUrl(data.getData().getUrl());
                }
            }

            @Override
            public void onErr(NewShareTbkBean data) {
                // Failures also hide the loading dialog before the server message is shown.
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    mView.onToast(data.getMsg(), 0);
                }
            }
        });
    }
}
