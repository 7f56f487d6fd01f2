/*
 * Model of one page of orders. A ListBean describes the order itself and, in the single-row shape,
 * its goods through skuId, skuName, skuNum and sku. In the grouped JD shape, goods_list holds one
 * JDBean per goods row, with its own picture, price and times. order_from and owner choose the
 * platform badge. commission is a single figure, while commissionInfo lists labeled commission
 * lines. Amounts and times stay as the strings delivered.
 */
package com.evtazo.mine.adapter;

import java.util.List;

/**
 * One page of orders. An order either is a single goods row or, for JD orders of the newer shape,
 * carries its goods in goods_list.
 */
public class OrderBen {
    /**
     * Null when the reply carries no list, so callers must check before reading it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * An order. order_from: 0 JD, 1 own shop (web page), 2 PDD, 3 Taobao; owner "g" or "p" picks the JD badge.
     */
    public static class ListBean {
        private String orderId;
        private String skuId;
        private String skuName;
        /**
         * Also an int, so an order with no count shows 0 rather than failing.
         */
        private int skuNum;
        private String owner;
        /**
         * An int cannot be null, so an order without this value reads as 0, the same as JD.
         */
        private int order_from;
        private String orderTime;
        private String settle_time;
        private String estimateCosPrice;
        private String validCodeText;
        /**
         * Holds the single commission figure, kept apart from the per-line breakdown in
         * commissionInfo; either one may be null.
         */
        private String commission;
        private List<CommissionInfoBean> commissionInfo;
        /**
         * subsidy_price and referee_user_name are plain strings with no parsing here, and both are
         * null when the reply leaves them out.
         */
        private String subsidy_price;
        private String referee_user_name;
        /**
         * Read for the single-row shape. Grouped orders take their pictures from each JDBean's
         * img, so this object may be null for them.
         */
        private SkuBean sku;
        /**
         * Each JDBean repeats the order-level goods fields (skuId, skuName, skuNum, owner,
         * orderTime, settle_time) and adds its own img and price. This lets a grouped order show
         * details for every goods row.
         */
        private List<JDBean> goods_list;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getSkuNum() {
            return skuNum;
        }

        public void setSkuNum(int skuNum) {
            this.skuNum = skuNum;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public int getOrder_from() {
            return order_from;
        }

        public void setOrder_from(int order_from) {
            this.order_from = order_from;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getSettle_time() {
            return settle_time;
        }

        public void setSettle_time(String settle_time) {
            this.settle_time = settle_time;
        }

        public String getEstimateCosPrice() {
            return estimateCosPrice;
        }

        public void setEstimateCosPrice(String estimateCosPrice) {
            this.estimateCosPrice = estimateCosPrice;
        }

        public String getValidCodeText() {
            return validCodeText;
        }

        public void setValidCodeText(String validCodeText) {
            this.validCodeText = validCodeText;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public List<CommissionInfoBean> getCommissionInfo() {
            return commissionInfo;
        }

        public void setCommissionInfo(List<CommissionInfoBean> commissionInfo) {
            this.commissionInfo = commissionInfo;
        }

        public String getSubsidy_price() {
            return subsidy_price;
        }

        public void setSubsidy_price(String subsidy_price) {
            this.subsidy_price = subsidy_price;
        }

        public String getReferee_user_name() {
            return referee_user_name;
        }

        public void setReferee_user_name(String referee_user_name) {
            this.referee_user_name = referee_user_name;
        }

        public SkuBean getSku() {
            return sku;
        }

        public void setSku(SkuBean sku) {
            this.sku = sku;
        }

        public List<JDBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<JDBean> goods_list) {
            this.goods_list = goods_list;
        }
    }

    /**
     * A commission line: its label and amount.
     */
    public static class CommissionInfoBean {
        private String msg;
        private String amount;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * Goods picture of a single-row order.
     */
    public static class SkuBean {
        /**
         * The picture address as delivered; null when the order has no sku object or the key is
         * absent.
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * One goods row of a grouped JD order.
     */
    public static class JDBean {
        private String skuId;
        private String skuName;
        /**
         * An int as on the order level, so a missing count reads as 0.
         */
        private int skuNum;
        private String owner;
        private String img;
        /**
         * A per-goods price string, where the single-row shape uses the order's estimateCosPrice
         * instead.
         */
        private String price;
        private String orderTime;
        private String settle_time;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getSkuNum() {
            return skuNum;
        }

        public void setSkuNum(int skuNum) {
            this.skuNum = skuNum;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getSettle_time() {
            return settle_time;
        }

        public void setSettle_time(String settle_time) {
            this.settle_time = settle_time;
        }
    }
}
