/*
 * Holds one push task's detail as plain fields with getters and setters, plus a nested SkuInfoBean
 * for each goods row. PushTaskDetailActivity reads every top-level field: times go through
 * formatTime, the two demarcations and purchase choose the highlighted level, and the money
 * strings are printed as received. The activity copies the sku list into its own list and later
 * mutates individual SkuInfoBean objects in place after a follow toggle.
 */
package com.evtazo.pushtask.bean;

import java.util.List;

/**
 * Push task detail (commission/getActivityDetail and its two variants). Times are Unix seconds.
 * A sale of up to firstRewardDemarcation pieces earns firstReward per piece, up to
 * secondRewardDemarcation secondReward, above that thirdReward; the *balance fields are the
 * matching balance rewards. purchase is the user's own sales.
 */
public class PushTaskDetailBean {

    private String title;
    private String image;
    /**
     * Times are int seconds; the activity multiplies them by 1000L before building a Date, so they
     * are never multiplied in int.
     */
    private int beginTime;
    private int endTime;
    private int settlementTime;
    private int awardTime;
    /**
     * The activity treats these as inclusive upper bounds (sale ≤ first is level 1, sale ≤ second
     * is level 2), and its level texts read as ranges only when first is below second.
     */
    private int firstRewardDemarcation;
    private int secondRewardDemarcation;
    /**
     * Rewards are strings printed verbatim in "%s元/件", so decimal places and formatting come from
     * the reply.
     */
    private String firstReward;
    private String secondReward;
    private String thirdReward;
    private String firstRewardbalance;
    private String secondRewardbalance;
    private String thirdRewardbalance;
    /**
     * Shown as the "最高奖励%s元" total next to the third level.
     */
    private String thirdRewardbalance_total;
    /**
     * The user's own sales count, compared against both demarcations to choose the arrow and the
     * selected level row.
     */
    private int purchase;
    /**
     * These three money strings are shown with a 元 suffix in the header.
     */
    private String estimateCommission;
    private String balance;
    private String group;
    /**
     * Whole-number shares; a value above 0 shows the matching row as "N%", and 0 hides it.
     */
    private int partnerPercentage;
    private int operatorPercentage;
    private int centerPercentage;
    /**
     * May be null; the activity hides the banner for null and for an empty list alike.
     */
    private List<String> notice;
    /**
     * May be null; the activity then shows an empty goods list.
     */
    private List<SkuInfoBean> skuInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Image URL or path handed to Glide for the task banner.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public int getAwardTime() {
        return awardTime;
    }

    public void setAwardTime(int awardTime) {
        this.awardTime = awardTime;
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

    public String getFirstReward() {
        return firstReward;
    }

    public void setFirstReward(String firstReward) {
        this.firstReward = firstReward;
    }

    public String getSecondReward() {
        return secondReward;
    }

    public void setSecondReward(String secondReward) {
        this.secondReward = secondReward;
    }

    public String getThirdReward() {
        return thirdReward;
    }

    public void setThirdReward(String thirdReward) {
        this.thirdReward = thirdReward;
    }

    public String getFirstRewardbalance() {
        return firstRewardbalance;
    }

    public void setFirstRewardbalance(String firstRewardbalance) {
        this.firstRewardbalance = firstRewardbalance;
    }

    public String getSecondRewardbalance() {
        return secondRewardbalance;
    }

    public void setSecondRewardbalance(String secondRewardbalance) {
        this.secondRewardbalance = secondRewardbalance;
    }

    public String getThirdRewardbalance() {
        return thirdRewardbalance;
    }

    public void setThirdRewardbalance(String thirdRewardbalance) {
        this.thirdRewardbalance = thirdRewardbalance;
    }

    public String getThirdRewardbalance_total() {
        return thirdRewardbalance_total;
    }

    public void setThirdRewardbalance_total(String thirdRewardbalance_total) {
        this.thirdRewardbalance_total = thirdRewardbalance_total;
    }

    /**
     * Read once per refresh; there is no setter call from the activity, so the level only changes
     * on reload.
     */
    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public String getEstimateCommission() {
        return estimateCommission;
    }

    public void setEstimateCommission(String estimateCommission) {
        this.estimateCommission = estimateCommission;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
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

    public List<String> getNotice() {
        return notice;
    }

    public void setNotice(List<String> notice) {
        this.notice = notice;
    }

    public List<SkuInfoBean> getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(List<SkuInfoBean> skuInfo) {
        this.skuInfo = skuInfo;
    }

    /**
     * One goods of the task. productType 0 is a JD goods; goods_status 0 means delisted;
     * percentage is the sold share, 0 to 100.
     */
    public static class SkuInfoBean {

        /**
         * Identifies the goods for the follow toggle and for both share pages.
         */
        private String skuId;
        private String skuName;
        private String image;
        private String owner;
        /**
         * 0 routes promotion to NewGoodsShareActivity, and the value is also sent as a string with
         * the follow toggle.
         */
        private int productType;
        private int goods_status;
        /**
         * Price strings are kept as text, not numbers.
         */
        private String price;
        private String couponDiscount;
        private String afterCouponPrice;
        private String share_type;
        /**
         * Held as a string, not a number.
         */
        private String percentage;
        private int leftNum;
        private int myNum;
        /**
         * Overwritten from FollowStatusBean after a toggle; the activity's toast treats 0 as not
         * followed.
         */
        private int follow;
        /**
         * Replaced from the toggle reply rather than counted up or down locally.
         */
        private int followNum;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(int goods_status) {
            this.goods_status = goods_status;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCouponDiscount() {
            return couponDiscount;
        }

        public void setCouponDiscount(String couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public String getAfterCouponPrice() {
            return afterCouponPrice;
        }

        public void setAfterCouponPrice(String afterCouponPrice) {
            this.afterCouponPrice = afterCouponPrice;
        }

        public String getShare_type() {
            return share_type;
        }

        public void setShare_type(String share_type) {
            this.share_type = share_type;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public int getLeftNum() {
            return leftNum;
        }

        public void setLeftNum(int leftNum) {
            this.leftNum = leftNum;
        }

        public int getMyNum() {
            return myNum;
        }

        public void setMyNum(int myNum) {
            this.myNum = myNum;
        }

        public int getFollow() {
            return follow;
        }

        /**
         * Called by the activity after a toggle reply, mutating the object its adapter list
         * already holds.
         */
        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getFollowNum() {
            return followNum;
        }

        /**
         * Paired with setFollow in the same reply handler, just before that row is redrawn.
         */
        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }
    }
}
