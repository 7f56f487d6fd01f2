package com.evtazo.grass.publish;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.bean.CommonBean;
import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

import java.io.File;

/**
 * Uploads the picked pictures or video one file at a time with the upload signature, then posts
 * the text with the uploaded addresses and the linked goods.
 */
public class PublishPresenter implements BasePresenter<PublishView> {

    private PublishView mView;

    @Override
    public void onAttach(PublishView view) {
        this.mView = view;
    }

    @Override
    public void onDetach() {
        // Callbacks still arriving after detach are dropped by the mView checks.
        this.mView = null;
    }

    /**
     * Uploads one file; the loading dialog stays up until the post is answered or a step fails.
     */
    void onRequestPathFromFile(Context context, String tag, File file, String sign, String nocestr, Long timestamp) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        // Each call uploads exactly one file, sent with sign, nocestr and timestamp.
        new DataRequest<PublishBean>().requestPostFile(context, tag, RequestConfig.UPLOAD_PIC_VIDEO_NEW, file, sign, nocestr, timestamp,
                PublishBean.class, new RequestCallback<PublishBean>() {
                    @Override
                    public void onDone(PublishBean data) {
                        if (mView != null) {
                            // A done response without data counts as a failed upload, so the view
                            // always gets one of the two callbacks.
                            if (data != null && data.getData() != null) {
                                mView.onGetFileUrlSucc(data.getData().getImgurl());
                            } else {
                                mView.onGetFileUrlFail("上传失败");
                            }
                        }
                    }

                    @Override
                    public void onErr(PublishBean data) {
                        if (mView != null) {
                            mView.onGetFileUrlFail(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Posts the text with the media addresses; type is "1" for pictures (images comma-joined) and
     * "2" for a video. goods_from and sku_id name the linked goods, empty without goods.
     */
    void onPublishData(Context context, String tag, String title, String images, String type,
                       String goodsFrom, String skuId, int width, int height) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("title", title);
        params.put("images", images);
        params.put("type", type);
        // Sent as empty strings, not left out, when no goods are linked.
        params.put("goods_from", goodsFrom);
        params.put("sku_id", skuId);
        // Sent as decimal strings, for example 1080 becomes "1080". A video whose size can't be
        // read sends 0.
        params.put("width", String.valueOf(width));
        params.put("height", String.valueOf(height));
        new DataRequest<CommonBean>().request(context, tag, RequestConfig.PUBLISH_MY_DATA, params, CommonBean.class, new RequestCallback<CommonBean>() {
            @Override
            public void onDone(CommonBean data) {
                if (mView != null) {
                    // Success passes the server's message on, and a null body counts as a failure.
                    if (data != null) {
                        mView.onPublishMediaDataSucc(data.getMsg());
                    } else {
                        mView.onPublishMediaDataFail("发布失败");
                    }
                }
            }

            @Override
            public void onErr(CommonBean data) {
                if (mView != null) {
                    mView.onPublishMediaDataFail(data.getMsg());
                }
            }
        });
    }
}
