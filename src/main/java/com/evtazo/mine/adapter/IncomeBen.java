/*
 * Model of unsettled income. It holds the overall figures plus two estimate groups: one for last
 * month, paired with list, and one for this month, paired with settle_list. Every figure is kept
 * as the string delivered, with no parsing here, so callers format or parse it themselves. The
 * whole class and both row types are Serializable, so rows can travel in Intents.
 */
package com.evtazo.mine.adapter;

import java.io.Serializable;
import java.util.List;

/**
 * Income not yet settled: the total, last month's estimate with its per-platform rows (list) and
 * this month's estimate with its rows (settle_list). ListBean rows also travel in Intents, hence
 * Serializable.
 */
public class IncomeBen implements Serializable {
    private String price_all;
    private String time;
    /**
     * The isno_settle_ triple (accounts, price, time) belongs to last month's estimate. The
     * this_isno_settle_ triple below holds the same three values for this month's.
     */
    private String isno_settle_accounts;
    private String isno_settle_price;
    private String isno_settle_time;
    private String this_isno_settle_accounts;
    private String this_isno_settle_price;
    private String this_isno_settle_time;
    /**
     * The element type must stay Serializable, because these rows are put into Intents as a
     * serializable list.
     */
    private List<ListBean> list;
    /**
     * The rows here are SettleListBean, which carries no platform or month, unlike the rows in
     * list.
     */
    private List<SettleListBean> settle_list;

    public String getPrice_all() {
        return price_all;
    }

    public void setPrice_all(String price_all) {
        this.price_all = price_all;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsno_settle_accounts() {
        return isno_settle_accounts;
    }

    public void setIsno_settle_accounts(String isno_settle_accounts) {
        this.isno_settle_accounts = isno_settle_accounts;
    }

    public String getIsno_settle_price() {
        return isno_settle_price;
    }

    public void setIsno_settle_price(String isno_settle_price) {
        this.isno_settle_price = isno_settle_price;
    }

    public String getIsno_settle_time() {
        return isno_settle_time;
    }

    public void setIsno_settle_time(String isno_settle_time) {
        this.isno_settle_time = isno_settle_time;
    }

    public String getThis_isno_settle_accounts() {
        return this_isno_settle_accounts;
    }

    public void setThis_isno_settle_accounts(String this_isno_settle_accounts) {
        this.this_isno_settle_accounts = this_isno_settle_accounts;
    }

    public String getThis_isno_settle_price() {
        return this_isno_settle_price;
    }

    public void setThis_isno_settle_price(String this_isno_settle_price) {
        this.this_isno_settle_price = this_isno_settle_price;
    }

    public String getThis_isno_settle_time() {
        return this_isno_settle_time;
    }

    public void setThis_isno_settle_time(String this_isno_settle_time) {
        this.this_isno_settle_time = this_isno_settle_time;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<SettleListBean> getSettle_list() {
        return settle_list;
    }

    public void setSettle_list(List<SettleListBean> settle_list) {
        this.settle_list = settle_list;
    }

    /**
     * One platform's income of a month; platform and months select its order list.
     */
    public static class ListBean implements Serializable {
        /**
         * Field names and types match those in HistoryBean's month rows, because both lists hold
         * this same class.
         */
        private String name;
        private String price;
        /**
         * Compared with String.equals against the "type" extra in RevenueOrdeDetailsActivity, so
         * the caller's value must match this spelling exactly.
         */
        private String platform;
        /**
         * Sent along with platform when a tab loads its orders, so a row without it cannot select
         * one month.
         */
        private String months;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }
    }

    /**
     * Only a label and an amount; these rows cannot open an order list the way ListBean rows do.
     */
    public static class SettleListBean implements Serializable {
        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
