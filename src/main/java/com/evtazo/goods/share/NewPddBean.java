/*
 * Carries the share data of one goods as plain text fields and a list of image entries, each read
 * and written through its own accessor with no checks. It implements Serializable so a whole
 * instance can be written out through Java serialization; its fields are Strings and a
 * List<String>, which serialize as long as the list object given to it does.
 */
package com.evtazo.goods.share;

import java.io.Serializable;
import java.util.List;

/**
 * Pinduoduo share data (new_goods/share_app_pdd): text, images and the poster fields.
 */
public class NewPddBean implements Serializable {

    private String name;
    private String sku_name;
    private String shop_name;
    private String img;
    private String url;
    /**
     * price, after_coupon_price, coupon_discount and commission are text, so any math needs
     * parsing and a guard against null or non-numeric input.
     */
    private String price;
    private String after_coupon_price;
    private String coupon_discount;
    private String commission;
    private String nickname;
    /**
     * Stored as given; nothing here checks that it is a valid URL.
     */
    private String headimgurl;
    /**
     * Null until set; the setter keeps the caller's list and the getter returns that same list, so
     * the list must itself be serializable, such as an ArrayList, for the bean to serialize.
     */
    private List<String> image_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }
}
