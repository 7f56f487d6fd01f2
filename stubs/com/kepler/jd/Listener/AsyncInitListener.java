package com.kepler.jd.Listener;

/** Plain stand-in for the JD Kepler SDK's init listener. */
public interface AsyncInitListener {

    void onSuccess();

    void onFailure(String reason);
}
