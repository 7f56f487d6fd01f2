/*
 * Fetches a goods detail by id from tbk_goods_detail in a blocking call and converts it into
 * NewGoodsBen for the preloader, following the same steps as PDDLoader with a different endpoint.
 * The untyped payload is rebuilt through fastjson. loadData returns null on error, on a code other
 * than 1, or when the payload is missing or not a Map.
 */
package com.evtazo.home.Loader;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.billy.android.preloader.interfaces.DataLoader;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.goods.NewGoodsBen;
import com.evtazo.goods.NewGoodsData;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class TaoBaoLoader implements DataLoader<NewGoodsBen> {

   /**
    * The goods id is sent as the only request parameter, id.
    */
   private String id;
   public TaoBaoLoader(String id){
      this.id=id;
   }

    @Override
    public NewGoodsBen loadData() {

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);

        AtomicReference<NewGoodsBen> responsem = new AtomicReference<>();
        DataRequest<NewGoodsData> request = new DataRequest<>();
        request.requestSynchronization(XiangChengApplication.getInstance(), "getData", RequestConfig.getBaseHost()+"mobile/new_goods/tbk_goods_detail", params, NewGoodsData.class, new RequestCallback<NewGoodsData>() {
            @Override
            public void onDone(NewGoodsData data) {


                if (data.getCode() == 1) {


                    if (data.getData() != null) {
                        // A Map payload is written out as JSON text and read back as NewGoodsBen;
                        // a list or scalar payload leaves the reference null, and the caller
                        // receives null.
                        if (data.getData() instanceof Map) {
                            NewGoodsBen stationDetailsBen = JSON.parseObject(JSON.toJSONString(data.getData()), NewGoodsBen.class);
                            responsem.set(stationDetailsBen);
                        }
                    }
                } else {
                    responsem.set(null);
                }
            }

            @Override
            public void onErr(NewGoodsData err) {
                responsem.set(null);
            }
        });
        return responsem.get();
    }
}
