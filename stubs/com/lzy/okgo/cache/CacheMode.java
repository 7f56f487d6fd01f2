package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo 3.x's CacheMode: the app only turns caching off, and this replacement does
 * no caching.
 */
public enum CacheMode {
    NO_CACHE
}
