package com.evtazo.common.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.evtazo.goods.GoodsActivity;
import com.evtazo.mine.NewHotlineActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a URL inside the app: http(s) pages in the web view, "app://" links in their native
 * screens (query parameters become intent extras), any other scheme through the system.
 */
public class Router {

    public static void route(Context context, String url) {
        // Null context or empty url is ignored silently.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Trimmed before parsing: with a leading space the scheme would read " https" and fall
        // through to the system branch.
        url = url.trim();
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        Intent intent = null;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // Above API 28 the WebviewActivity28 variant is used, as everywhere else in the app.
            intent = new Intent(context, Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? WebviewActivity28.class : WebviewActivity.class);
            intent.putExtra("url", url);
        } else if ("app".equals(scheme)) {
            // An unknown app host leaves intent null and the call returns silently.
            String host = uri.getHost();
            if ("goods".equals(host)) {
                // app://goods?id=... : goods detail
                intent = new Intent(context, GoodsActivity.class);
            } else if ("myservice".equals(host)) {
                // app://myservice : exclusive customer service settings
                intent = new Intent(context, NewHotlineActivity.class);
            }
            if (intent != null) {
                for (Map.Entry<String, String> entry : getParams(uri.getEncodedQuery()).entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
        } else {
            // Also taken when the url has no scheme at all, since scheme is then null.
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        if (intent == null) {
            return;
        }
        // Receivers and services route with a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a query such as "id=1&type=2" into its pairs; a null query gives an empty map.
     */
    public static Map<String, String> getParams(String query) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        // Split on the first '=' only: "a=b=c&x" gives a "b=c" and x "". A repeated key keeps its
        // last value, and '+' is not turned into a space.
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                params.put(Uri.decode(pair.substring(0, index)), Uri.decode(pair.substring(index + 1)));
            } else if (pair.length() > 0) {
                params.put(Uri.decode(pair), "");
            }
        }
        return params;
    }

    /**
     * The value of key, or "" when it is absent.
     */
    public static String getParamsValue(Map<String, String> params, String key) {
        String value = params == null ? null : params.get(key);
        return value == null ? "" : value;
    }
}
