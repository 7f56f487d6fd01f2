/*
 * Nested holders mirror the response body, data then goodinfo then the goods fields, each read
 * only through getters. PublishActivity receives the GoodsInfo from the lookup and passes it to
 * its PublishFragment to link those goods to the post.
 */
package com.evtazo.grass.publish;

import com.evtazo.before.bean.CommonBean;

/**
 * Response of the ChengXuan goods lookup by goods id (goods linked from an H5 page).
 */
public class H5ChengXuanBean extends CommonBean {

    private H5ChengXuanDataBean data;

    public H5ChengXuanDataBean getData() {
        return data;
    }

    public static class H5ChengXuanDataBean {
        private GoodsInfo goodinfo;

        public GoodsInfo getGoodinfo() {
            return goodinfo;
        }

        /**
         * Every goods field, price and commission included, is held as a string; nothing here
         * parses or checks them.
         */
        public static class GoodsInfo {
            private String skuid;
            private String goods_name;
            private String cover_image;
            private String goods_price;
            private String commission;

            public String getSkuid() {
                return skuid;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getCommission() {
                return commission;
            }
        }
    }
}
