package com.evtazo.mine.adapter;

import java.util.List;

/**
 * Effect figures for a date range (user/index/effect_data): estimated commission, valid order count
 * and amount, and the per-day rows of that range.
 */
public class MoreBen {
    /**
     * A primitive, so it reads 0.0 when never set, while the String fields read null.
     */
    private double commission;
    private String order_number;
    private String order_price;
    /**
     * One row per day of the range, in the order received.
     */
    private List<ListBean> list;

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One day of the range: its label and its estimated commission.
     */
    public static class ListBean {
        private String day;
        /**
         * Also a primitive, so 0.0 when never set.
         */
        private double commission;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }
    }
}
