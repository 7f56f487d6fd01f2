/*
 * Loads the first page of goods for one category id in a blocking call, for the preloader's
 * DataLoader. The request asks for page 1 with 20 items, order desc, sort "0" and no price bounds.
 * loadData returns the payload when the code is 1, otherwise null.
 */
package com.evtazo.home.Loader;

import androidx.collection.ArrayMap;

import com.billy.android.preloader.interfaces.DataLoader;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.home.bean.NewHomCategoryBean;
import com.evtazo.home.bean.NewHomCategoryData;

import java.util.concurrent.atomic.AtomicReference;

public class NewCategoryGoodsActivityLoader implements DataLoader<NewHomCategoryBean> {
    /**
     * The category id is sent as the id parameter and reused for every loadData call on this
     * instance.
     */
    private String id;
    public NewCategoryGoodsActivityLoader(String id){
        this.id=id;
    }

    @Override
    public NewHomCategoryBean loadData() {
        AtomicReference<NewHomCategoryBean> responsem = new AtomicReference<>();

        ArrayMap<String,String> params=new ArrayMap<>();
        params.put("id",id);
        params.put("page",String.valueOf(1));
        params.put("limit",String.valueOf(20));
        params.put("order","desc");
        params.put("sort","0");
        // The price bounds are sent as empty strings rather than being left out of the request.
        params.put("minprice","");
        params.put("maxprice","");

        DataRequest<NewHomCategoryData> request = new DataRequest<>();
        request.requestSynchronization(XiangChengApplication.getInstance(), "getData", RequestConfig.getBaseHost()+"mobile/new_goods/category_goods", params, NewHomCategoryData.class, new RequestCallback<NewHomCategoryData>() {
            @Override
            public void onDone(NewHomCategoryData data) {
                // With code 1 the payload is stored even when it is null, in which case the caller
                // gets null just as on failure.
                if(data.getCode()==1) {

                        responsem.set(data.getData());
                } else {
                    responsem.set(null);
                }
            }

            @Override
            public void onErr(NewHomCategoryData err) {
                responsem.set(null);
            }
        });
        return responsem.get();
    }
}
