/*
 * Holds one page of balance-change entries as a list of nested entries. Each entry carries its
 * direction, amount, resulting balance, remark and creation time, which are filled through plain
 * setters and read back through getters.
 */
package com.evtazo.income;

import java.util.List;

/**
 * One page of income records (user/income/balance).
 */
public class IncomeRecordBen {

    /**
     * Stays null until setList is called, so readers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One balance change; operate -1 is money going out, anything else money coming in.
     */
    public static class ListBean {

        /**
         * An entry that never had operate set keeps the int default 0, which counts as incoming.
         */
        private int operate;
        /**
         * Amount and balance are kept as text, so any arithmetic on them needs parsing first.
         */
        private String amount;
        private String balance;
        private String remark;
        private String create_time;

        public int getOperate() {
            return operate;
        }

        public void setOperate(int operate) {
            this.operate = operate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
