package com.evtazo.grass.orangecommunity;

import com.evtazo.before.bean.CommonBean;

/**
 * Response bean for a collect or uncollect action; data holds the message to show.
 */
public class CollectItemBean extends CommonBean {

    /**
     * null if the response had no data, so check it before calling getMsg.
     */
    private CollectDataBean data;

    public CollectDataBean getData() {
        return data;
    }

    public void setData(CollectDataBean data) {
        this.data = data;
    }

    public static class CollectDataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
