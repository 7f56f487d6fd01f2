/*
 * Fetches goods details for the publish flow in two ways: by skuId through RELATIVE_GOODS_DATA, or
 * by goods id through GET_CX_GOODS_INFO_FROM_H5. The result goes to H5PublishView. Both methods
 * show the loading dialog first and hide it in either callback, but only while a view is attached
 * between onAttach and onDetach; a detached presenter drops the response entirely. The two
 * requests are independent and can run together, and each hides the shared dialog when it returns.
 */
package com.evtazo.grass.publish;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.goods.share.RelativeGoodsBean;

public class H5PublishPresenter implements BasePresenter<H5PublishView> {

    private H5PublishView mView;

    @Override
    public void onAttach(H5PublishView view) {
        this.mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * The whole RelativeGoodsBean reaches the view on success, not only its data part.
     */
    void onRequestJingDongGoodsDetailFromH5GoodsId(Context context, String token, String skuId) {

        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("skuId", skuId);

        DataRequest<RelativeGoodsBean> dataRequest = new DataRequest<>();
        dataRequest.request(context, token, RequestConfig.RELATIVE_GOODS_DATA, params, RelativeGoodsBean.class, new RequestCallback<RelativeGoodsBean>() {
            @Override
            public void onDone(RelativeGoodsBean data) {

                if (mView != null) {

                    mView.onHideLoadingDialog();

                    if (data != null) {
                        mView.onGetRelativeGoodsSucc(data);
                    } else {
                        mView.onGetRelativeGoodsFail("获取商品信息失败");
                    }
                }
            }

            @Override
            public void onErr(RelativeGoodsBean data) {

                if (mView != null) {

                    mView.onHideLoadingDialog();
                    mView.onGetRelativeGoodsFail(data.getMsg());
                }
            }
        });
    }

    /**
     * The goods id is sent under the key id.
     */
    void onRequestChengXuanGoodsDetailFromH5GoodsId(Context context, String token, String goodsId) {

        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", goodsId);

        DataRequest<H5ChengXuanBean> dataRequest = new DataRequest<>();
        dataRequest.request(context, token, RequestConfig.GET_CX_GOODS_INFO_FROM_H5, params, H5ChengXuanBean.class, new RequestCallback<H5ChengXuanBean>() {
            @Override
            public void onDone(H5ChengXuanBean data) {
                if (mView != null) {

                    mView.onHideLoadingDialog();

                    if (data != null) {

                        // The goods info sits two levels down; if either level is missing, the
                        // server's own msg becomes the failure text, while a null bean gets a
                        // fixed message instead.
                        if (data.getData() != null && data.getData().getGoodinfo() != null) {
                            mView.onGetChengXuanFromH5GoodsIdSucc(data.getData().getGoodinfo());
                        } else {
                            mView.onGetChengXuanFromH5GoodsIdFail(data.getMsg());
                        }
                    } else {
                        mView.onGetChengXuanFromH5GoodsIdFail("获取数据失败");
                    }
                }
            }

            @Override
            public void onErr(H5ChengXuanBean data) {
                if (mView != null) {

                    mView.onHideLoadingDialog();
                    // The failure text is the msg of the bean handed to onErr.
                    mView.onGetChengXuanFromH5GoodsIdFail(data.getMsg());
                }
            }
        });
    }

}
