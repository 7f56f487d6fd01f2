/*
 * Unchecked error whose message MEObserverResponse shows verbatim as a toast.
 */
package com.evtazo.data.exception;

/**
 * data exception ;
 */
public class HttpLoaderException extends RuntimeException {
    public HttpLoaderException(String msg) {
        super(msg);
    }
}
