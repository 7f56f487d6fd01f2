package com.kepler.jd.Listener;

/** Plain stand-in for the JD Kepler SDK's open-app progress callback (the app passes none). */
public interface OpenAppAction {

    void onStatus(int status, String url);
}
