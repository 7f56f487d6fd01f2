/*
 * Holds the parsed response for posts that share one goods: the outer bean wraps a
 * GoodsShareDataBean, which carries the viewer's id, an xc_member value and a page of IncListBean
 * posts.
 */
package com.evtazo.goods.share;

import com.evtazo.before.bean.CommonBean;
import com.evtazo.grass.orangecommunity.IncListBean;
import java.util.List;

/**
 * Community posts that share one goods (grass_community/goods_article).
 */
public class GoodsShareBean extends CommonBean {

    /**
     * Null until a value is set, so callers must check it before reading the page.
     */
    private GoodsShareDataBean data;

    public GoodsShareDataBean getData() {
        return data;
    }

    public void setData(GoodsShareDataBean data) {
        this.data = data;
    }

    /**
     * One page of posts about the goods; user_id is the signed-in user.
     */
    public static class GoodsShareDataBean {

        /**
         * Primitive int, so it reads 0 rather than null when never set, like xc_member below.
         */
        private int user_id;
        private int xc_member;
        /**
         * Null when no list was set; the getter hands back this same list object, so changes a
         * caller makes show up here.
         */
        private List<IncListBean> list;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getXc_member() {
            return xc_member;
        }

        public void setXc_member(int xc_member) {
            this.xc_member = xc_member;
        }

        public List<IncListBean> getList() {
            return list;
        }

        public void setList(List<IncListBean> list) {
            this.list = list;
        }
    }
}
