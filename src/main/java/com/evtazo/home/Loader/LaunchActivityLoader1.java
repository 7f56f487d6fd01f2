/*
 * Fetches the channel list from the getchannellist endpoint in one blocking call and gives the
 * result to the preloader group keyed "HomeFragment". The callback stores the payload in an
 * AtomicReference that loadData reads after the request returns. The caller gets the data, or null
 * when the code is not 1, the payload is missing or the request fails.
 */
package com.evtazo.home.Loader;

import com.billy.android.preloader.interfaces.GroupedDataLoader;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.home.bean.ChanaleBen;
import com.evtazo.home.bean.ChanaleMoudBen;

import java.util.concurrent.atomic.AtomicReference;

public class LaunchActivityLoader1 implements GroupedDataLoader<ChanaleBen> {
    /**
     * 获取数据的代码，同步请求
     */
    @Override
    public ChanaleBen loadData() {

        // Only the callback writes this reference, so any path that stores nothing leaves it at
        // its initial null.
        AtomicReference<ChanaleBen> responsem = new AtomicReference<>();

        DataRequest<ChanaleMoudBen> request = new DataRequest<>();

        request.noParamsRequestSynchronization(XiangChengApplication.getInstance(), "getHome", RequestConfig.getBaseHost()+"mobile/index/getchannellist", ChanaleMoudBen.class, new RequestCallback<ChanaleMoudBen>() {
            @Override
            public void onDone(ChanaleMoudBen data) {
                if(data.getCode()==1) {
                    if (data.getData() != null){

                        responsem.set(data.getData());
                    }
                } else {
                    responsem.set(null);
                }
            }

            @Override
            public void onErr(ChanaleMoudBen err) {
                responsem.set(null);
            }
        });

        return responsem.get();
    }

    /**
     * 提供所在的组 key
     */
    @Override
    public String keyInGroup() {
        return "HomeFragment";
    }
}
