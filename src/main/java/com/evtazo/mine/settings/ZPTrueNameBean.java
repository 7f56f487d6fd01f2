package com.evtazo.mine.settings;

import com.evtazo.before.bean.CommonBean;

/**
 * Reply of user/setting/true_name; data is the user's real name.
 */
public class ZPTrueNameBean extends CommonBean {
    /**
     * A plain string here, not a nested object.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
