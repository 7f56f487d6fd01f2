package com.evtazo.grass.addrelativegoods;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of JD goods found by keyword, for linking to a post.
 */
public class JDGoodsBean extends CommonBean {

    private JDDataBean data;

    public JDDataBean getData() {
        return data;
    }

    public static class JDDataBean {
        /**
         * null when the response has no list, so check it before iterating.
         */
        private ArrayList<JDListBean> list;

        public ArrayList<JDListBean> getList() {
            return list;
        }

        /**
         * One goods; owner "g" marks JD self-operated goods. Picked goods travel in an intent extra.
         */
        public static class JDListBean implements Serializable {
            private String sku_id;
            private String sku_name;
            private String img;
            private String price;
            private String commission;
            /**
             * Compare with "g" to find self-operated goods. Any other value, or null, is not
             * self-operated.
             */
            private String owner;

            public String getSku_id() {
                return sku_id;
            }

            public String getSku_name() {
                return sku_name;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getCommission() {
                return commission;
            }

            public String getOwner() {
                return owner;
            }
        }
    }
}
