package com.evtazo.home.bean;

import java.io.Serializable;

/**
 * One slot of the temporary activity area on the home page, with the end time of its countdown.
 */
public class MidYearActivity implements Serializable {

    /**
     * This is held in HomBean.TemporaryActivitiesBean.list, so it must stay Serializable together
     * with HomBean.
     */
    private String img;
    private String url;
    /**
     * This is text, not a time value. Parse it with the pattern below before comparing it with the
     * current time.
     */
    private String countdowntime; // yyyy-MM-dd HH:mm:ss

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCountdowntime() {
        return countdowntime;
    }

    public void setCountdowntime(String countdowntime) {
        this.countdowntime = countdowntime;
    }
}
