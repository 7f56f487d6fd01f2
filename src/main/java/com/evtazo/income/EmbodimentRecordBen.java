/*
 * Plain holder for one page of withdrawal rows; its getters and setters store and return values
 * unchanged.
 */
package com.evtazo.income;

import java.util.List;

/**
 * One page of withdrawal records (user/income/withdraw_money_list_wechat).
 */
public class EmbodimentRecordBen {

    /**
     * Null when the reply lacks the key, not an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One withdrawal; status 0 under review, 1 paid out, 2 returned.
     */
    public static class ListBean {

        /**
         * An int, so a reply without status reads as 0, which the class mapping treats as under
         * review.
         */
        private int status;
        /**
         * amount and create_time stay as text and are not parsed or checked here.
         */
        private String amount;
        private String remark;
        private String create_time;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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
