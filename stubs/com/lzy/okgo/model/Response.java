package com.lzy.okgo.model;

/**
 * Stand-in for OkGo 3.x's Response: the converted body of a finished request; a failed request
 * gives one with no body.
 */
public final class Response<T> {

    private final T body;

    private Response(T body) {
        this.body = body;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body);
    }

    public static <T> Response<T> error() {
        return new Response<>(null);
    }

    public T body() {
        return body;
    }
}
