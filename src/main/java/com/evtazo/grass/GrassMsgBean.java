/*
 * Response bean for the interaction-message request. Its common fields come from CommonBean, and
 * the payload sits in data, a nested holder of a read value, an avatar URL and a user id.
 */
package com.evtazo.grass;

import com.evtazo.before.bean.CommonBean;

public class GrassMsgBean extends CommonBean {

    private GrassMsgDataBean data;

    public GrassMsgDataBean getData() {
        return data;
    }

    public void setData(GrassMsgDataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class; GrassMsgView names it as GrassMsgBean.GrassMsgDataBean.
     */
    class GrassMsgDataBean{
        private int read;
        private String my_headimgurl;
        private int my_user_id;

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public String getMy_headimgurl() {
            return my_headimgurl;
        }

        public void setMy_headimgurl(String my_headimgurl) {
            this.my_headimgurl = my_headimgurl;
        }

        public int getMy_user_id() {
            return my_user_id;
        }

        public void setMy_user_id(int my_user_id) {
            this.my_user_id = my_user_id;
        }
    }
}
