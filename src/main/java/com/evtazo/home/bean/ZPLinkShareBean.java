/*
 * Holds a share reply as nested serializable objects: the outer bean extends CommonBean and
 * carries a data object, which holds one goods record and an integer xc_member. The goods record
 * keeps product, shop, coupon and share fields plus a nested PlusBean with its own commission. The
 * classes only store and return values through getters and setters and do no checks or
 * conversions, so any validation or parsing is left to the code that reads them.
 */
package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;
import java.util.List;

public class ZPLinkShareBean extends CommonBean implements Serializable {



    /**
     * Null until setData is called or a reader fills it, so callers must check it before reaching
     * goods.
     */
    private ZPLinkDataBean data;

    public ZPLinkDataBean getData() {
        return data;
    }

    public void setData(ZPLinkDataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to its enclosing
     * ZPLinkShareBean. Serializing it also writes that outer object, which is why the outer class
     * implements Serializable too.
     */
    public class ZPLinkDataBean implements Serializable{

        private ZPLinkGoodsBean goods;
        /**
         * A primitive int, so it reads 0 on a fresh instance until set, and an absent value cannot
         * be told apart from 0.
         */
        private int xc_member;

        public ZPLinkGoodsBean getGoods() {
            return goods;
        }

        public void setGoods(ZPLinkGoodsBean goods) {
            this.goods = goods;
        }

        public int getXc_member() {
            return xc_member;
        }

        public void setXc_member(int xc_member) {
            this.xc_member = xc_member;
        }


    }

    /**
     * Also a non-static inner class of ZPLinkShareBean, with the same hidden outer reference as
     * ZPLinkDataBean. Its instances live inside ZPLinkDataBean through the goods field.
     */
    public class ZPLinkGoodsBean implements Serializable{


        /**
         * Commission and price values such as price, after_coupon_price, pingou_price and
         * coupon_discount are held as text, so any arithmetic on them needs parsing first.
         */
        private String commission;
        /**
         * id is a long, while shop_id and the other counters are ints, so these values take
         * different ranges.
         */
        private long id;
        private String sku_id;
        private String sku_name;
        private String img;
        private String price;
        private int shop_id;
        private String coupon_discount;
        private String shop_name;
        private PlusBean plus;
        private int in_order_count;
        /**
         * Typed as Object, so any value shape is accepted here and the reader must check its type
         * before use.
         */
        private Object xc_plan;
        private String plan_time;
        private int comments;
        private int status;
        private String after_coupon_price;
        private int share_num;
        private int show_robot;
        private int plan_status;
        private String name;
        private String goods_from;
        private String url_app;
        private String url_app_share;
        /**
         * Stored and returned as the same list reference, so changes made by a caller are visible
         * through this bean.
         */
        private List<String> slider;


        /**
         * A separate value from commission and from PlusBean's commission; all three are kept as
         * independent strings.
         */
        private String commission_app;
        private int is_pingou;
        private String pingou_price;
        private int is_coupon;
        private String owner;
        private String total_balance;
        private String share_type;

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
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

        /**
         * Returns the stored list itself, not a copy, and may return null if no list was set.
         */
        public List<String> getSlider() {
            return slider;
        }

        public void setSlider(List<String> slider) {
            this.slider = slider;
        }

        /**
         * Nested inside ZPLinkGoodsBean as a non-static inner class, so each instance holds a
         * reference to its enclosing goods record. It carries only its own commission string,
         * which is reached through getPlus and stays separate from the goods-level commission
         * field.
         */
        public class PlusBean implements Serializable {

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
