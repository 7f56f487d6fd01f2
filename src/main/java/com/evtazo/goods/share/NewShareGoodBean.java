/*
 * Holds the share data of one goods: text fields, two int flags and a list of ImageListBean
 * entries, each moved only through plain accessors. The outer class and ImageListBean both
 * implement Serializable, which Java serialization needs because every element in image_list is
 * written along with the outer object.
 */
package com.evtazo.goods.share;

import java.io.Serializable;
import java.util.List;

/**
 * JD share data (good/share_app): text, images and the poster fields. is_pingou 1 marks a
 * group-buy item.
 */
public class NewShareGoodBean implements Serializable {

    private String sku_name;
    private String shop_name;
    private String img;
    private String url;
    /**
     * A second link kept apart from url; the bean does not derive either one from the other.
     */
    private String go_to_url;
    /**
     * These price and money fields are text, so any arithmetic needs parsing and a guard for null
     * or non-numeric values.
     */
    private String price;
    private String after_coupon_price;
    private String coupon_discount;
    private String commission;
    private String subsidy_price;
    /**
     * share_title, share_content and content are three separate texts; nothing here joins or trims
     * them.
     */
    private String share_title;
    private String share_content;
    private String content;
    private String nickname;
    private String headimgurl;
    /**
     * Primitive int, so an unset flag reads 0, which is not the group-buy value 1.
     */
    private int is_pingou;
    /**
     * Also an int that reads 0 when never set.
     */
    private int show_robot;
    /**
     * Null until set; the getter returns the stored list object itself, so edits by a caller
     * change this bean.
     */
    private List<ImageListBean> image_list;

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGo_to_url() {
        return go_to_url;
    }

    public void setGo_to_url(String go_to_url) {
        this.go_to_url = go_to_url;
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

    public String getSubsidy_price() {
        return subsidy_price;
    }

    public void setSubsidy_price(String subsidy_price) {
        this.subsidy_price = subsidy_price;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getIs_pingou() {
        return is_pingou;
    }

    public void setIs_pingou(int is_pingou) {
        this.is_pingou = is_pingou;
    }

    public int getShow_robot() {
        return show_robot;
    }

    public void setShow_robot(int show_robot) {
        this.show_robot = show_robot;
    }

    public List<ImageListBean> getImage_list() {
        return image_list;
    }

    /**
     * Keeps the caller's list; for serialization to work, that list must be serializable as well
     * as its ImageListBean elements.
     */
    public void setImage_list(List<ImageListBean> image_list) {
        this.image_list = image_list;
    }

    /**
     * One share image.
     */
    public static class ImageListBean implements Serializable {

        /**
         * An entry whose url was never set holds null here, so readers must skip or guard such
         * entries.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
