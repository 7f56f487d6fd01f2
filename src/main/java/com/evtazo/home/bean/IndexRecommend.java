package com.evtazo.home.bean;

import java.io.Serializable;

/**
 * Hint image of the "recommended for you" area and the page it opens.
 */
public class IndexRecommend implements Serializable {

    /**
     * This is held as JinSpecialAreaBean.list_new, so it must stay Serializable together with
     * HomBean.
     */
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
