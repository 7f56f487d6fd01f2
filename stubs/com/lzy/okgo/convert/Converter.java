package com.lzy.okgo.convert;

/**
 * Stand-in for OkGo 3.x's Converter: turns the raw okhttp response into the result type. Called
 * off the main thread.
 */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
