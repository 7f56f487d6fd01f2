/*
 * Reads one typed value by key from a JSON object string. Each method returns a fallback ("" for
 * strings, -1 for numbers, false for booleans) when the input or the key is empty, or when parsing
 * or the lookup fails; the JSONException is printed and swallowed. Because a fallback can equal a
 * real stored value, a stored -1 cannot be told apart from a missing key.
 */
package com.evtazo.http;

import com.evtazo.utils.download.EmptyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * JSON解析工具类
 */
public final class JSONUtils {

    private JSONUtils() {
        throw new IllegalStateException();
    }

    public static String formatString(String jsonStr, String key) {
        if (EmptyUtils.isEmpty(jsonStr) || EmptyUtils.isEmpty(key)) {
            return "";
        }
        String mapsValue = "";
        try {
            JSONObject json = new JSONObject(jsonStr);
            // Android's org.json coerces non-string values here, so {"a":5} gives "5".
            mapsValue = json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mapsValue;
    }

    public static int formatInt(String jsonStr, String key) {
        if (EmptyUtils.isEmpty(jsonStr) || EmptyUtils.isEmpty(key)) {
            return -1;
        }
        int mapsValue = -1;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // Numbers and numeric strings are accepted and truncated toward zero: {"n":"7.9"} and
            // {"n":7.9} both give 7.
            mapsValue = json.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mapsValue;
    }

    public static long formatLong(String jsonStr, String key) {
        if (EmptyUtils.isEmpty(jsonStr) || EmptyUtils.isEmpty(key)) {
            return -1;
        }
        long mapsValue = -1;
        try {
            JSONObject json = new JSONObject(jsonStr);
            mapsValue = json.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mapsValue;
    }

    public static boolean formatBoolean(String jsonStr, String key) {
        if (EmptyUtils.isEmpty(jsonStr) || EmptyUtils.isEmpty(key)) {
            return false;
        }
        boolean mapsValue = false;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // Besides JSON booleans, the strings "true" and "false" are accepted in any letter
            // case.
            mapsValue = json.getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mapsValue;
    }
}
