/*
 * Holds a preloader id and a url path. ADActivity posts this on the event bus when the ad image is
 * tapped, so listeners receive both values together.
 */
package com.evtazo.launch;

public class ADAPathUrl {

    private int preLoaderId;

    private String urlpath;

    public int getPreLoaderId() {
        return preLoaderId;
    }

    public void setPreLoaderId(int preLoaderId) {
        this.preLoaderId = preLoaderId;
    }

    public String getUrlpath() {
        return urlpath;
    }

    public void setUrlpath(String urlpath) {
        this.urlpath = urlpath;
    }

    public ADAPathUrl(int preLoaderId, String urlpath) {
        this.preLoaderId = preLoaderId;
        this.urlpath = urlpath;
    }

}
