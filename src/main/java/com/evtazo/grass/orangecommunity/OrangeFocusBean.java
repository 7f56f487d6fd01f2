package com.evtazo.grass.orangecommunity;

import com.evtazo.before.bean.CommonBean;

/**
 * Response bean for a follow or unfollow action; data holds the message to show.
 */
public class OrangeFocusBean extends CommonBean {

    private FocusDataBean data;

    public FocusDataBean getData() {
        return data;
    }

    public void setData(FocusDataBean data) {
        this.data = data;
    }

    public static class FocusDataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
