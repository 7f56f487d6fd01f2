/*
 * Loads the home page data from new_index in a blocking call for the preloader group keyed
 * "NewHomeMainFragment" and returns the payload or null. A successful response with data also
 * saves an authorization flag through SPUtil before returning, so preloading has that side effect.
 */
package com.evtazo.home.Loader;

import com.billy.android.preloader.interfaces.GroupedDataLoader;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.home.bean.HomBean;
import com.evtazo.home.bean.HomDataBean;
import com.evtazo.utils.SPUtil;

import java.util.concurrent.atomic.AtomicReference;

public class LaunchActivityLoader2 implements GroupedDataLoader<HomBean> {
    /**
     * 获取数据的代码，同步请求
     */
    @Override
    public HomBean loadData(){

        AtomicReference<HomBean> responsem = new AtomicReference<>();
        DataRequest<HomDataBean> request = new DataRequest<>();

        request.noParamsRequestSynchronization(XiangChengApplication.getInstance(), "getHomBean", RequestConfig.getBaseHost()+"mobile/index/new_index", HomDataBean.class, new RequestCallback<HomDataBean>() {
            @Override
            public void onDone(HomDataBean data) {
                // A code other than 1, or an error, leaves the saved flag unchanged and returns
                // null.
                if(data.getCode()==1) {
                    if (data.getData() != null){
                        if (data.getData().getIs_tbk_pdd_user()!=null){
                            // The flag is true only when is_tbk_pdd_user has more than one
                            // character: "ab" saves true, while "1", "" or null save false.
                            if (data.getData().getIs_tbk_pdd_user().length()>1){
                                SPUtil.saveAuthorization(true);
                            }else {
                                SPUtil.saveAuthorization(false);
                            }
                        }else {
                            SPUtil.saveAuthorization(false);
                        }
                        responsem.set(data.getData());
                    }
                } else {
                    responsem.set(null);
                }
            }

            @Override
            public void onErr(HomDataBean err) {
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
        return "NewHomeMainFragment";
    }
}
