package com.evtazo.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Message bus between screens: one MutableLiveData per key, so a value set before an observer
 * comes is still delivered to it (FlashScreenActivity -> MainActivity).
 */
public final class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * type is only a cast target and nothing checks it, so every user of one key must pass the
     * same type.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // Made on first request under the lock, so all callers of one key share one LiveData.
        if (!bus.containsKey(key)) {
            bus.put(key, new MutableLiveData<>());
        }
        return (MutableLiveData<T>) bus.get(key);
    }
}
