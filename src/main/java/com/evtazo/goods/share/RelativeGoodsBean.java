/*
 * Wraps one goods record in a RelativeGoodsDataBean under data, with plain accessors on both
 * levels. The outer bean and the nested one both implement Serializable; Java serialization writes
 * the nested data object along with the outer one and would fail if it were not serializable.
 */
package com.evtazo.goods.share;

import com.evtazo.before.bean.CommonBean;
import java.io.Serializable;

/**
 * JD goods attached to a community post (good/detail); travels in intents, so it is
 * Serializable.
 */
public class RelativeGoodsBean extends CommonBean implements Serializable {

    /**
     * Null until set; readers must check it before reading the goods fields.
     */
    private RelativeGoodsDataBean data;

    public RelativeGoodsDataBean getData() {
        return data;
    }

    public void setData(RelativeGoodsDataBean data) {
        this.data = data;
    }

    /**
     * The goods shown in the related-goods box.
     */
    public static class RelativeGoodsDataBean implements Serializable {

        private String sku_id;
        private String img;
        /**
         * Stored as given; no check limits it to known codes.
         */
        private String owner;
        /**
         * price and commission are text, so any arithmetic needs parsing with a guard for null or
         * non-numeric values.
         */
        private String price;
        private String commission;
        private String sku_name;

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }
    }
}
