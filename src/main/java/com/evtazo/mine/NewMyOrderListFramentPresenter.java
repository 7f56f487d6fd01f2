/*
 * Sends the order-list request and hands the reply back to the attached view. The view is held
 * from onAttach until onDetach, and each callback checks it for null, so replies after detach are
 * dropped. getData sends every filter as a string parameter with a fixed page size of 10. A reply
 * with code 1 and a list goes to getOrderData; a code other than 1, a missing data object or a
 * request error goes to onToast.
 */
package com.evtazo.mine;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.mine.adapter.OrderDataBean;

public class NewMyOrderListFramentPresenter implements BasePresenter<NewMyOrderListFramentView> {
    private NewMyOrderListFramentView newMyOrderListFramentView;
    @Override
    public void onAttach(NewMyOrderListFramentView view) {
        newMyOrderListFramentView=view;
    }

    @Override
    public void onDetach() {
        newMyOrderListFramentView=null;
    }

    public void getData(Context context, String type, String sdays, String edays, String page,String my,String order_type,String order_sn){
        ArrayMap<String,String> map=new ArrayMap<>();
        map.put("type", type);
        map.put("sdays", sdays);
        map.put("edays", edays);
        map.put("page", page);
        map.put("limit", "10");
        map.put("my",my);
        map.put("order_type",order_type);
        map.put("order_sn",order_sn);
        // "getData" is the same tag the fragment's refresh() passes to OkGo.cancelTag to drop a
        // pending request before it reloads.
        new DataRequest<OrderDataBean>().request(context,"getData", RequestConfig.getBaseHost()+"mobile/user/order/get_new_order_list", map, OrderDataBean.class, new RequestCallback<OrderDataBean>() {
            @Override
            public void onDone(OrderDataBean orderDataBean) {
                if(orderDataBean.getCode()==1){
                    if(orderDataBean.getData()!=null){
                        if(orderDataBean.getData().getList()!=null) {
                            if (newMyOrderListFramentView != null) {
                                newMyOrderListFramentView.getOrderData(orderDataBean.getData().getList());
                            }
                        }
                    }else {
                        if(newMyOrderListFramentView!=null){
                            newMyOrderListFramentView.onToast("暂无数据！",1);
                        }
                    }
                }else {
                    if(newMyOrderListFramentView!=null){
                        newMyOrderListFramentView.onToast("数据加载失败！",1);
                    }
                }
            }

            @Override
            public void onErr(OrderDataBean orderDataBean) {
                if(newMyOrderListFramentView!=null){
                    newMyOrderListFramentView.onToast("数据加载失败！",1);
                }
            }
        });

    }
}
