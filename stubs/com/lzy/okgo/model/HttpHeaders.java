package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Stand-in for OkGo 3.x's HttpHeaders: request headers in the order put; a key put again
 * replaces its value.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
