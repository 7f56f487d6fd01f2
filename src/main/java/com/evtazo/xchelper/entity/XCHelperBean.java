package com.evtazo.xchelper.entity;

import java.util.List;

/**
 * Group assistant home (oranges_assistant/index): the user's groups, the support WeChat id
 * (kfwx) and whether the settings entry is shown (show_set 1).
 */
public class XCHelperBean {

    private String kfwx;
    /**
     * An int, so an absent show_set reads as 0, which leaves the settings entry hidden.
     */
    private int show_set;
    /**
     * This is null when the reply carries no list.
     */
    private List<XCHelperEntity> list;

    public String getKfwx() {
        return kfwx;
    }

    public void setKfwx(String kfwx) {
        this.kfwx = kfwx;
    }

    public int getShow_set() {
        return show_set;
    }

    public void setShow_set(int show_set) {
        this.show_set = show_set;
    }

    public List<XCHelperEntity> getList() {
        return list;
    }

    public void setList(List<XCHelperEntity> list) {
        this.list = list;
    }
}
