/*
 * Holds a header and one goods page as plain fields, stored and returned unchanged, and implements
 * Serializable so the page can be serialized whole.
 */
package com.evtazo.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Express-lane page: its header image and title and one page of goods.
 */
public class SpellPurchaseBen implements Serializable {

    private String img_url;
    private String title;
    /**
     * Null when the reply has no goods key.
     */
    private List<ListBean> list;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
