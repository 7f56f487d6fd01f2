/*
 * Sends analytics events to the backend as fire-and-forget requests. Both success and failure
 * callbacks are empty, so results and errors are dropped.
 */
package com.evtazo.utils;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.blankj.ALog;
import com.evtazo.common.request.Request;

import java.util.HashMap;
import java.util.Map;

public class DimensionStatisticsUtil {
    public static void statistics(final Context context, String type, String name, String coding) {
        ALog.i("statistics{" + "name:" + name + ",type:" + type + ",coding:" + coding + "}");
        Map<String, Object> params = new HashMap<>();
        // Every call of this overload is sent with dimension fixed to "1".
        params.put("dimension", "1");
        params.put("name", name);
        params.put("type", type);
        params.put("coding", coding);

        Request.getInstance().request(context, "index/addDimension", params, 0x3ad, (call, response) -> {
        }, (call, e) -> {
        });
    }

    public static void statistics(final Context context,String event_name,Map eventParams){
        ArrayMap<String,Object> params = new ArrayMap<>();
        params.put("event_name",event_name);
        // Event parameters travel as a single fastjson string under event_params. A null map
        // leaves the key out entirely.
        if(eventParams!=null){
            String jsonStrings = JSON.toJSONString(eventParams);
            params.put("event_params",jsonStrings);
        }
        // Unlike the first overload, this calls Request.request statically rather than through
        // getInstance().
        Request.request(context, "analysis/event/add", params,0x3ad,(call, response) -> {
        }, (call, e) -> {
        });
    }
    public static void skuStatistics(final Context context, String sku) {
    }
}
