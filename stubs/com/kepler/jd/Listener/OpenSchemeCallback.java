package com.kepler.jd.Listener;

/** Plain stand-in for the JD Kepler SDK's callback that reports why a page could not be opened in the JD app. */
public interface OpenSchemeCallback {

    void callback(String message);
}
