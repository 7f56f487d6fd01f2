/*
 * Holds one page of results: list with the matched goods and qqlist with the goods offered instead
 * when list is empty, each row a ListBean. Getters and setters only store and return values with
 * no checks, so any object field reads null until set and fail_reason reads 0. Amounts and counts
 * are kept as text, so a caller that compares them has to parse them first.
 */
package com.evtazo.search;

import java.util.List;

/**
 * One page of search results (good/search and the Taobao and PDD searches).
 */
public class SerachBen {

    /**
     * Null until set; callers need to check it before iterating.
     */
    private List<ListBean> list;
    /**
     * Same row type as list, so both lists can feed the same row layout.
     */
    private List<ListBean> qqlist; // goods offered when list is empty

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getQqlist() {
        return qqlist;
    }

    public void setQqlist(List<ListBean> qqlist) {
        this.qqlist = qqlist;
    }

    /**
     * One goods row.
     */
    public static class ListBean {

        /**
         * Kept as text, not a number, so ids with leading zeros or letters pass through unchanged.
         */
        private String id;
        private String sku_name;
        private String img;
        private String owner; // "g" or "p" picks the name badge
        private String goods_from; // "2" JD, "3" PDD
        /**
         * An int, so a row that never sets it reads 0, which is not the price-compare value 1.
         */
        private int fail_reason; // 1 marks a price-compare order
        private String user_type; // PDD coupon type, "0" goods coupon
        private String shop_name;
        /**
         * Text as given, shown without parsing.
         */
        private String in_order_count;
        /**
         * Text such as "12.5"; checking it against zero needs Double.parseDouble, which throws on
         * null or non-numeric text.
         */
        private String coupon_discount;
        /**
         * Price after the coupon, as text ready to show after a currency sign.
         */
        private String after_coupon_price;
        /**
         * Null when the row carries no commission.
         */
        private String commission;
        /**
         * Text like the other amounts; no rounding is applied here.
         */
        private String subsidy_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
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

        public String getGoods_from() {
            return goods_from;
        }

        public void setGoods_from(String goods_from) {
            this.goods_from = goods_from;
        }

        /**
         * Returns 0 for rows that never set it.
         */
        public int getFail_reason() {
            return fail_reason;
        }

        public void setFail_reason(int fail_reason) {
            this.fail_reason = fail_reason;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getIn_order_count() {
            return in_order_count;
        }

        public void setIn_order_count(String in_order_count) {
            this.in_order_count = in_order_count;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public String getAfter_coupon_price() {
            return after_coupon_price;
        }

        public void setAfter_coupon_price(String after_coupon_price) {
            this.after_coupon_price = after_coupon_price;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getSubsidy_price() {
            return subsidy_price;
        }

        /**
         * Last setter of the row; like the others it stores the value as given, null included.
         */
        public void setSubsidy_price(String subsidy_price) {
            this.subsidy_price = subsidy_price;
        }
    }
}
