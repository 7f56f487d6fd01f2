/*
 * Holds the push task list response: three tab counts, a value of unrestricted type, and a list of
 * task rows. PushTaskFragment receives it as the data of a ResponseBody. It passes getEnd,
 * getStarting and getNo_start to PushTaskActivity.setTabCount and appends getList to the rows its
 * adapter shows. In the nested ListBean, id, type and productType feed the detail screen and
 * follow requests, and follow and followNum are rewritten in place after a follow call. Each
 * method only reads or writes one field.
 */
package com.evtazo.pushtask.bean;

import java.util.List;

/**
 * A mutable holder with no validation. Int fields start at 0 and reference fields at null until a
 * setter runs, so a count missing from the response reads as 0.
 */
public class PushTaskBean {

    /**
     * Passed as the third argument of setTabCount, after end and starting.
     */
    private int no_start;
    /**
     * Passed as the second argument of setTabCount.
     */
    private int starting;
    /**
     * Passed as the first argument of setTabCount, which PushTaskFragment calls after every
     * successful refresh or load more.
     */
    private int end;
    private int nowTime;
    /**
     * Typed as Object, so a reader must check and cast whatever value is stored here.
     */
    private Object share;
    /**
     * May be null or empty. refreshData adds nothing when it is null, and a null or empty list on
     * load more ends paging with no more data.
     */
    private List<ListBean> list;

    public int getNo_start() {
        return no_start;
    }

    public void setNo_start(int no_start) {
        this.no_start = no_start;
    }

    public int getStarting() {
        return starting;
    }

    public void setStarting(int starting) {
        this.starting = starting;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getNowTime() {
        return nowTime;
    }

    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }

    public Object getShare() {
        return share;
    }

    public void setShare(Object share) {
        this.share = share;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One task row. Because it is static, it can be created without a PushTaskBean instance.
     * PushTaskBean's list holds these, and PushTaskFragment copies them into its own list, which
     * the adapter reads.
     */
    public static class ListBean {
        private int handStatus;
        private int handTime;
        private String operator;
        private int awardTime;
        private int num;
        /**
         * Converted to a string for PushTaskDetailActivity.start and as the first argument of the
         * changeFollow request. A value of 0 means the setter never ran.
         */
        private int id;
        private String title;
        private int number;
        private int beginTime;
        private int endTime;
        private int settlementTime;
        private int status;
        private int show;
        private String image;
        private String bonusPoolOut;
        private String bonusPool;
        private String commissionMax;
        /**
         * Forwarded unchanged to PushTaskDetailActivity.start, together with the fragment's
         * adapterType.
         */
        private int type;

        /**
         * Stored as a String, unlike beginTime, endTime, settlementTime and the other int time
         * fields, so it keeps whatever form the response gives it.
         */
        private String createTime;

        private String updateTime;

        private int outNum;

        private String rules;
        /**
         * Converted to a string and sent as the third argument of changeFollow when the follow
         * button is tapped.
         */
        private int productType;
        private String themeImage;
        /**
         * The three percentage fields are ints, so they cannot store a fractional part.
         */
        private int partnerPercentage;
        private int operatorPercentage;
        private int centerPercentage;
        private int firstRewardDemarcation;
        private int secondRewardDemarcation;
        /**
         * The three reward fields are Strings, while the two demarcation fields above are ints.
         */
        private String thirdReward;
        private String secondReward;
        private String firstReward;
        private int leftNum;
        private int purchase;
        /**
         * These two field names start with a capital letter. The accessors getStill_bad and
         * getHighest_gain yield the property names still_bad and highest_gain, so lookups by field
         * name and by accessor name differ in case.
         */
        private int Still_bad;
        private int Highest_gain;

        /**
         * The owner accessors come before the field's declaration, which Java allows for fields.
         */
        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        private String owner;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getSettlementTime() {
            return settlementTime;
        }

        public void setSettlementTime(int settlementTime) {
            this.settlementTime = settlementTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getBonusPoolOut() {
            return bonusPoolOut;
        }

        public void setBonusPoolOut(String bonusPoolOut) {
            this.bonusPoolOut = bonusPoolOut;
        }

        public String getBonusPool() {
            return bonusPool;
        }

        public void setBonusPool(String bonusPool) {
            this.bonusPool = bonusPool;
        }

        public String getCommissionMax() {
            return commissionMax;
        }

        public void setCommissionMax(String commissionMax) {
            this.commissionMax = commissionMax;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getOutNum() {
            return outNum;
        }

        public void setOutNum(int outNum) {
            this.outNum = outNum;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getHandStatus() {
            return handStatus;
        }

        public void setHandStatus(int handStatus) {
            this.handStatus = handStatus;
        }

        public int getHandTime() {
            return handTime;
        }

        public void setHandTime(int handTime) {
            this.handTime = handTime;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public int getAwardTime() {
            return awardTime;
        }

        public void setAwardTime(int awardTime) {
            this.awardTime = awardTime;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getThemeImage() {
            return themeImage;
        }

        public void setThemeImage(String themeImage) {
            this.themeImage = themeImage;
        }

        public int getPartnerPercentage() {
            return partnerPercentage;
        }

        public void setPartnerPercentage(int partnerPercentage) {
            this.partnerPercentage = partnerPercentage;
        }

        public int getOperatorPercentage() {
            return operatorPercentage;
        }

        public void setOperatorPercentage(int operatorPercentage) {
            this.operatorPercentage = operatorPercentage;
        }

        public int getCenterPercentage() {
            return centerPercentage;
        }

        public void setCenterPercentage(int centerPercentage) {
            this.centerPercentage = centerPercentage;
        }

        public int getFirstRewardDemarcation() {
            return firstRewardDemarcation;
        }

        public void setFirstRewardDemarcation(int firstRewardDemarcation) {
            this.firstRewardDemarcation = firstRewardDemarcation;
        }

        public int getSecondRewardDemarcation() {
            return secondRewardDemarcation;
        }

        public void setSecondRewardDemarcation(int secondRewardDemarcation) {
            this.secondRewardDemarcation = secondRewardDemarcation;
        }

        public String getThirdReward() {
            return thirdReward;
        }

        public void setThirdReward(String thirdReward) {
            this.thirdReward = thirdReward;
        }

        public String getSecondReward() {
            return secondReward;
        }

        public void setSecondReward(String secondReward) {
            this.secondReward = secondReward;
        }

        public String getFirstReward() {
            return firstReward;
        }

        public void setFirstReward(String firstReward) {
            this.firstReward = firstReward;
        }

        public int getLeftNum() {
            return leftNum;
        }

        public void setLeftNum(int leftNum) {
            this.leftNum = leftNum;
        }

        public int getPurchase() {
            return purchase;
        }

        public void setPurchase(int purchase) {
            this.purchase = purchase;
        }

        public int getHighest_gain() {
            return Highest_gain;
        }

        public void setHighest_gain(int Highest_gain) {
            this.Highest_gain = Highest_gain;
        }

        public int getStill_bad() {
            return Still_bad;
        }

        public void setStill_bad(int Still_bad) {
            this.Still_bad = Still_bad;
        }

        /**
         * Replaced by the value from the changeFollow response. PushTaskFragment shows the cancel
         * message when that value is 0 and the success message otherwise.
         */
        private int follow;
        /**
         * Also replaced from the changeFollow response, after which notifyItemChanged redraws only
         * that row.
         */
        private int followNum;

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

    }
}
