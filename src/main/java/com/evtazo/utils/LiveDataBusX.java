package com.evtazo.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Second message bus with its own keys (advert and hotline screens): one MutableLiveData per
 * key, so a value set before an observer comes is still delivered to it (ADActivity -> Webview).
 */
public final class LiveDataBusX {

    private static final LiveDataBusX INSTANCE = new LiveDataBusX();

    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBusX() {
    }

    public static LiveDataBusX get() {
        return INSTANCE;
    }

    /**
     * type is not checked against stored values; all users of one key must agree on it.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // Keys here are apart from LiveDataBus: the same key in both gives two separate LiveData.
        if (!bus.containsKey(key)) {
            bus.put(key, new MutableLiveData<>());
        }
        return (MutableLiveData<T>) bus.get(key);
    }
}
