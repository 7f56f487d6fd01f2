package com.evtazo.grass.orangecommunity;

import com.evtazo.before.bean.CommonBean;

import java.util.List;

/**
 * Response of the community feed list: one page of posts plus the viewer's id, member flag and
 * avatar.
 */
public class OrangeBean extends CommonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is an int, so it is 0 when absent.
         */
        private int user_id;
        /**
         * A boxed Double, unlike the int in OrangeDetailBean. It is null when absent, so unboxing
         * it directly throws NullPointerException.
         */
        private Double xc_member;
        private String my_headimgurl;
        private List<IncListBean> list;

        public int getUser_id() {
            return user_id;
        }

        public Double getXc_member() {
            return xc_member;
        }

        public String getMy_headimgurl() {
            return my_headimgurl;
        }

        public List<IncListBean> getList() {
            return list;
        }
    }
}
