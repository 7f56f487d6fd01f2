/*
 * Fetches one goods detail from mobile/good/detail by id in a blocking call and returns it to the
 * preloader. Unlike the other loaders here, onDone stores the whole response envelope without
 * checking its code. Callers therefore get an object for any completed response and must check the
 * code themselves; null means the request failed.
 */
package com.evtazo.home.Loader;

import androidx.collection.ArrayMap;

import com.billy.android.preloader.interfaces.DataLoader;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.goods.share.NewGoodsData;

import java.util.concurrent.atomic.AtomicReference;

public class NewGoodaMainFragmentLoader implements DataLoader<NewGoodsData> {
    private String goodsIdStr;

    public NewGoodaMainFragmentLoader(String goodsIdStr) {
        this.goodsIdStr = goodsIdStr;
    }

    @Override
    public NewGoodsData loadData() {
        AtomicReference<NewGoodsData> responsem = new AtomicReference<>();

        ArrayMap<String,String> params=new ArrayMap<>();
        params.put("id",goodsIdStr);

        DataRequest<NewGoodsData> request = new DataRequest<>();
        request.requestSynchronization(XiangChengApplication.getInstance(), "getData", RequestConfig.getBaseHost()+"mobile/good/detail", params, NewGoodsData.class, new RequestCallback<NewGoodsData>() {
            @Override
            public void onDone(NewGoodsData data) {
                // There is no code check here, so a response carrying an error code still reaches
                // the caller.
                responsem.set(data);
            }

            @Override
            public void onErr(NewGoodsData err) {
                responsem.set(null);
            }
        });
        return responsem.get();
    }
}
