package com.evtazo.grass.orangecommunity;

import com.evtazo.before.bean.CommonBean;

/**
 * Response bean for deleting one's own post; data is the message text to show.
 */
public class DelItemBean extends CommonBean {

    /**
     * A plain string here, unlike the collect, follow and report beans, which wrap msg in an
     * object.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
