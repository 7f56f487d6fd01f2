/*
 * Model of the settled-income history: a top-level list of months. Each month carries its label,
 * its income, its first and last day and its per-platform rows. Those rows have the same
 * IncomeBen.ListBean type that the order details screen pages through. The class has only getters
 * and setters, and every field is null when the reply leaves it out.
 */
package com.evtazo.mine.adapter;

import java.util.List;

/**
 * Settled income by month; each month carries its date range and per-platform rows.
 */
public class HistoryBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX {
        /**
         * month is sent to the order details screen as the "months" extra, next to smonths and
         * emonths for the shown range.
         */
        private String month;
        private String income;
        /**
         * First and last day of the month, passed on to the order details screen.
         */
        private String smonths;
        private String emonths;
        /**
         * Uses the Serializable row type from IncomeBen, so one month's rows can go into an Intent
         * as the order details screen's "listBean" extra unchanged.
         */
        private List<IncomeBen.ListBean> list;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getSmonths() {
            return smonths;
        }

        public void setSmonths(String smonths) {
            this.smonths = smonths;
        }

        public String getEmonths() {
            return emonths;
        }

        public void setEmonths(String emonths) {
            this.emonths = emonths;
        }

        public List<IncomeBen.ListBean> getList() {
            return list;
        }

        public void setList(List<IncomeBen.ListBean> list) {
            this.list = list;
        }
    }
}
