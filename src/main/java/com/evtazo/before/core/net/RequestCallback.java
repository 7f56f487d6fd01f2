/*
 * Receives a request's outcome: onDone on success, onErr otherwise.
 */
package com.evtazo.before.core.net;

public interface RequestCallback<T> {

    void onDone(T result);

    void onErr(T result);

}
