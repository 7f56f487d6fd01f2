/*
 * Holds one goods detail as a flat set of text and int fields plus two nested parts: UserBean with
 * the viewer's level and LikesBean with the recommended rows. Every field is set and read through
 * its own plain accessor with no checks or conversions, so the object only carries what it is
 * given. Unset text, list and nested fields stay null, and unset int fields stay 0.
 */
package com.evtazo.goods.share;

import java.util.List;

/**
 * JD goods detail (good/detail). Prices and amounts are numeric strings; jxflags 1 lets the
 * Jingxi app open the goods.
 */
public class NewGoodsBen {

    /**
     * Kept as text rather than a number, so the identifier keeps its exact characters, including
     * any leading zeros.
     */
    private String sku_id;
    private String sku_name;
    private String owner;
    private String shop_name;
    /**
     * Ordered list of text entries; null when never set, and getSlider returns this same list, not
     * a copy.
     */
    private List<String> slider;
    /**
     * Price and the money and count fields after it are plain strings: any sum or comparison needs
     * parsing first, and a null, empty or non-numeric value makes Double.parseDouble throw, so
     * callers must guard before converting.
     */
    private String price;
    private String after_coupon_price;
    private String coupon_discount;
    private String commission;
    private String commission_app;
    private String commission_up;
    private String subsidy_price;
    private String in_order_count;
    private String share_num;
    private String total_balance;
    /**
     * Primitive int, so an unset value reads 0 and cannot be told apart from an explicit 0.
     */
    private int plan_status;
    /**
     * Free text stored as given; nothing here parses it or checks it against plan_status.
     */
    private String plan_time;
    /**
     * Defaults to 0 when never set, like the other int flags.
     */
    private int show_robot;
    /**
     * Since an int defaults to 0, a detail that never sets this flag reads as the non-1 case.
     */
    private int jxflags;
    /**
     * Null when no user part was set, so reading the level needs a null check first.
     */
    private UserBean user;
    /**
     * Null when no recommendations were set; even when present, its list may itself still be null.
     */
    private LikesBean likes;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public List<String> getSlider() {
        return slider;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list also change this bean.
     */
    public void setSlider(List<String> slider) {
        this.slider = slider;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAfter_coupon_price() {
        return after_coupon_price;
    }

    public void setAfter_coupon_price(String after_coupon_price) {
        this.after_coupon_price = after_coupon_price;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCommission_app() {
        return commission_app;
    }

    public void setCommission_app(String commission_app) {
        this.commission_app = commission_app;
    }

    public String getCommission_up() {
        return commission_up;
    }

    public void setCommission_up(String commission_up) {
        this.commission_up = commission_up;
    }

    public String getSubsidy_price() {
        return subsidy_price;
    }

    public void setSubsidy_price(String subsidy_price) {
        this.subsidy_price = subsidy_price;
    }

    public String getIn_order_count() {
        return in_order_count;
    }

    public void setIn_order_count(String in_order_count) {
        this.in_order_count = in_order_count;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getTotal_balance() {
        return total_balance;
    }

    public void setTotal_balance(String total_balance) {
        this.total_balance = total_balance;
    }

    public int getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(int plan_status) {
        this.plan_status = plan_status;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public int getShow_robot() {
        return show_robot;
    }

    public void setShow_robot(int show_robot) {
        this.show_robot = show_robot;
    }

    public int getJxflags() {
        return jxflags;
    }

    public void setJxflags(int jxflags) {
        this.jxflags = jxflags;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public LikesBean getLikes() {
        return likes;
    }

    public void setLikes(LikesBean likes) {
        this.likes = likes;
    }

    /**
     * The signed-in user; level picks which commission figure is shown.
     */
    public static class UserBean {

        /**
         * Primitive, so an unset level reads 0; the bean keeps no list of allowed levels and
         * checks none.
         */
        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * Recommended goods.
     */
    public static class LikesBean {

        /**
         * Rows in the order they were set; null when never set, and the getter returns this same
         * list object.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One recommended goods row; owner "g" or "p" picks the name icon.
         */
        public static class ListBean {

            /**
             * Held separately from the outer sku_id; the bean does not link the two.
             */
            private String id;
            private String img;
            private String sku_name;
            /**
             * Stored exactly as given; nothing here checks that it is one of the two icon codes,
             * so any other value must be handled by the reader.
             */
            private String owner;
            private String shop_name;
            /**
             * This row's count and money fields are text as in the outer bean, and need the same
             * parsing and guards before any arithmetic.
             */
            private String in_order_count;
            private String coupon_discount;
            private String after_coupon_price;
            private String commission;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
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
        }
    }
}
