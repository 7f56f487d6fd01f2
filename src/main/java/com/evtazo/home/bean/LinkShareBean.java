/*
 * Plain data holder for a shared link's goods: an outer object wraps one GoodsBean, which holds a
 * nested PlusBean. Every member only stores and returns values through getters and setters, with
 * no validation or derived values. All three classes implement Serializable, so the whole object
 * graph can be serialized together, for example into an Intent extra or a Bundle.
 */
package com.evtazo.home.bean;

import java.io.Serializable;
import java.util.List;

public class LinkShareBean implements Serializable{


    /**
     * Null until set; getGoods returns it unchanged, so callers check it before reading any goods
     * field.
     */
    private GoodsBean goods;
    public GoodsBean getGoods() {
        return goods;
    }
    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }
    /**
     * Static nested, so instances need no enclosing LinkShareBean. Its snake_case field names
     * match the sample keys listed in its field comments, so a name-based JSON mapper needs no
     * annotations.
     */
    public static class GoodsBean implements Serializable{
        /**
         * id : 513*/
        private long id;
        /**
         * sku_id : 4775330340000
         * price : 69.99
         * plus : {"commission":"0.21"}
         * in_order_count : 4
         * xc_plan : null
         * commission : 0.28
         * commission_app : 0.28
         * comments : 27
         * is_pingou : 0
         * pingou_price : 69.99
         * is_coupon : 0
         * coupon_discount : 0.43
         * status : 5
         * after_coupon_price : 69.99
         * share_num : 44
         * total_balance : 30.79
         * show_robot : 1
         * plan_status : 1
         * plan_time : 2016.05.11
         * share_type:
         */
        private String share_type;
        /**
         * Held as text because the sample 4775330340000 exceeds the int maximum of 2147483647; a
         * string also keeps any leading zeros.
         */
        private String sku_id;
        private String sku_name;
        private String img;
        /**
         * Money values here, such as price, pingou_price, after_coupon_price, total_balance and
         * both commissions, stay strings like 69.99, so the bean does no floating-point rounding.
         * Callers must parse them before doing any arithmetic.
         */
        private String price;
        /**
         * An int, unlike the string sku_id and the long id, so a value above 2147483647 cannot be
         * held here.
         */
        private int shop_id;
        private String shop_name;
        /**
         * Has its own commission, separate from commission and commission_app on this class; in
         * the sample, plus gives 0.21 while the others give 0.28.
         */
        private PlusBean plus;
        private int in_order_count;
        /**
         * Typed Object because the sample value is null, so any JSON shape is accepted and readers
         * must check the runtime type before using it.
         */
        private Object xc_plan;
        private String commission;
        private String commission_app;
        private int comments;
        /**
         * Yes/no flags such as is_pingou, is_coupon and show_robot are ints; the sample has 0, 0
         * and 1.
         */
        private int is_pingou;
        private String pingou_price;
        private int is_coupon;
        /**
         * Not applied anywhere in this class: in the sample the discount is 0.43, yet is_coupon is
         * 0 and after_coupon_price equals price at 69.99.
         */
        private String coupon_discount;
        private int status;
        private String after_coupon_price;
        private int share_num;
        private String total_balance;
        private int show_robot;
        private int plan_status;
        /**
         * Kept as the raw text from the payload; nothing here parses it.
         */
        private String plan_time;
        private String name;
        private String goods_from;
        private String url_app;
        private String url_app_share;
        /**
         * Null when never set; getSlider returns this same list, so changes a caller makes to it
         * show up in the bean.
         */
        private List<String> slider;
        private int xc_member;  //xc会员

        public int getXc_member() {
            return xc_member;
        }

        public void setXc_member(int xc_member) {
            this.xc_member = xc_member;
        }

        public String getShare_type() {
            return share_type;
        }

        public void setShare_type(String share_type) {
            this.share_type = share_type;
        }


        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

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

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public PlusBean getPlus() {
            return plus;
        }

        public void setPlus(PlusBean plus) {
            this.plus = plus;
        }

        public int getIn_order_count() {
            return in_order_count;
        }

        public void setIn_order_count(int in_order_count) {
            this.in_order_count = in_order_count;
        }

        /**
         * Returns whatever was stored, possibly null, as an untyped Object.
         */
        public Object getXc_plan() {
            return xc_plan;
        }

        public void setXc_plan(Object xc_plan) {
            this.xc_plan = xc_plan;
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

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getIs_pingou() {
            return is_pingou;
        }

        public void setIs_pingou(int is_pingou) {
            this.is_pingou = is_pingou;
        }

        public String getPingou_price() {
            return pingou_price;
        }

        public void setPingou_price(String pingou_price) {
            this.pingou_price = pingou_price;
        }

        public int getIs_coupon() {
            return is_coupon;
        }

        public void setIs_coupon(int is_coupon) {
            this.is_coupon = is_coupon;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAfter_coupon_price() {
            return after_coupon_price;
        }

        public void setAfter_coupon_price(String after_coupon_price) {
            this.after_coupon_price = after_coupon_price;
        }

        public int getShare_num() {
            return share_num;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        public String getTotal_balance() {
            return total_balance;
        }

        public void setTotal_balance(String total_balance) {
            this.total_balance = total_balance;
        }

        public int getShow_robot() {
            return show_robot;
        }

        public void setShow_robot(int show_robot) {
            this.show_robot = show_robot;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoods_from() {
            return goods_from;
        }

        public void setGoods_from(String goods_from) {
            this.goods_from = goods_from;
        }

        public String getUrl_app() {
            return url_app;
        }

        public void setUrl_app(String url_app) {
            this.url_app = url_app;
        }

        public String getUrl_app_share() {
            return url_app_share;
        }

        public void setUrl_app_share(String url_app_share) {
            this.url_app_share = url_app_share;
        }

        public List<String> getSlider() {
            return slider;
        }

        public void setSlider(List<String> slider) {
            this.slider = slider;
        }

        /**
         * Static and Serializable like GoodsBean, so serializing a GoodsBean with plus set
         * includes this object too.
         */
        public static class PlusBean implements Serializable{
            /**
             * commission : 0.21
             */

            private String commission;

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }
        }
    }
}
