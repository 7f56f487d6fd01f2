package com.evtazo.utils;

import android.content.Context;

import androidx.collection.ArrayMap;

/**
 * Reports share clicks as analysis events (DimensionStatisticsUtil); the result is ignored.
 */
public class ShareStatisticUtil {

    /**
     * A goods share was opened.
     */
    public static void shareClicked(Context context, String goodsId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // goodsId is sent as given; a null id is still reported.
        params.put("goods_id", goodsId);
        DimensionStatisticsUtil.statistics(context, "goods_share_click", params);
    }

    /**
     * A community post (activity) was shared from its H5 page.
     */
    public static void shareAcitvityClicked(Context context, String activityId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // activityId is sent as given, null included.
        params.put("activity_id", activityId);
        DimensionStatisticsUtil.statistics(context, "activity_share_click", params);
    }
}
