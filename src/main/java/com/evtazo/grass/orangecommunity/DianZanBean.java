/*
 * Response model that adds to CommonBean a data object holding a message string and an int like
 * value, with plain getters and setters.
 */
package com.evtazo.grass.orangecommunity;

import com.evtazo.before.bean.CommonBean;

public class DianZanBean extends CommonBean {

    private ZanDataBean data;

    public ZanDataBean getData() {
        return data;
    }

    public void setData(ZanDataBean data) {
        this.data = data;
    }


    /**
     * ZanDataBean is a non-static inner class, so every instance belongs to an enclosing
     * DianZanBean.
     */
    public class ZanDataBean {
        private String msg;


        private int like;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }


        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }
    }
}
