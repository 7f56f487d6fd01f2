/*
 * Holds one goods detail as fastjson parses it from the detail endpoints' JSON object, with a
 * nested user entry and a list of recommended goods. fastjson names each property from its setter,
 * so setPlan_status reads the key plan_status; renaming a setter changes which key fills the
 * field. Keys missing from the reply leave the two ints at 0 and every other field null, and the
 * presenter hands the result to the view without further checks.
 */
package com.evtazo.goods;

import java.util.List;

/**
 * Pinduoduo or Taobao goods detail. Prices and amounts are numeric strings; goods_desc is either
 * a text or a list of image urls.
 */
public class NewGoodsBen {

    /**
     * An absent plan_status or show_robot reads as 0, the same as a sent 0.
     */
    private int plan_status;
    private int show_robot;
    private String plan_time;
    /**
     * Null when the reply has no image_list; callers that iterate need a null check.
     */
    private List<String> image_list;
    /**
     * These amounts are strings, so they must be parsed before arithmetic or comparison; compared
     * as text, "9.9" sorts after "12.5".
     */
    private String coupon_discount;
    private String commission_app;
    private String commission;
    private String commission_up;
    private String subsidy_price;
    /**
     * start_time and end_time are kept exactly as sent; nothing here parses them.
     */
    private String start_time;
    private String end_time;
    private String after_coupon_price;
    private String price;
    /**
     * in_order_count is text too, so a count such as 1200 must be parsed before any numeric use.
     */
    private String in_order_count;
    private String sku_name;
    private String user_type;
    private String shop_name;
    /**
     * Typed Object so it can take text or an array; fastjson then gives a String or a JSONArray,
     * which is a List, so readers check the type before casting.
     */
    private Object goods_desc;
    /**
     * Null when the reply has no user object.
     */
    private UserBean user;
    /**
     * Each element is parsed into GoodsLikeBean by the same key-matching rule; null when the key
     * is absent.
     */
    private List<GoodsLikeBean> goods_like;

    /**
     * Besides the setters, fastjson reads these getters when a bean is written back to JSON.
     */
    public int getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(int plan_status) {
        this.plan_status = plan_status;
    }

    public int getShow_robot() {
        return show_robot;
    }

    public void setShow_robot(int show_robot) {
        this.show_robot = show_robot;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getCommission_app() {
        return commission_app;
    }

    public void setCommission_app(String commission_app) {
        this.commission_app = commission_app;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAfter_coupon_price() {
        return after_coupon_price;
    }

    public void setAfter_coupon_price(String after_coupon_price) {
        this.after_coupon_price = after_coupon_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIn_order_count() {
        return in_order_count;
    }

    public void setIn_order_count(String in_order_count) {
        this.in_order_count = in_order_count;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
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

    /**
     * Returns the raw value; readers must handle both shapes described on the field.
     */
    public Object getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(Object goods_desc) {
        this.goods_desc = goods_desc;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<GoodsLikeBean> getGoods_like() {
        return goods_like;
    }

    public void setGoods_like(List<GoodsLikeBean> goods_like) {
        this.goods_like = goods_like;
    }

    /**
     * The signed-in user; level picks which commission figure is shown.
     */
    public static class UserBean {

        /**
         * Defaults to 0 when the user object has no level key.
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
     * One recommended goods row.
     */
    public static class GoodsLikeBean {

        /**
         * Kept as a string, the same type as the id the presenter sends in its requests.
         */
        private String id;
        private String img;
        private String sku_name;
        private String user_type;
        private String shop_name;
        /**
         * As in the outer bean, counts and money values here are unparsed strings and need parsing
         * before numeric use.
         */
        private String in_order_count;
        private String coupon_discount;
        private String after_coupon_price;
        private String commission;
        private String subsidy_price;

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

        public void setSubsidy_price(String subsidy_price) {
            this.subsidy_price = subsidy_price;
        }
    }
}
