/*
 * Flat row shared by several goods lists, with no logic: each getter returns its value and each
 * setter stores it unchanged. It implements Serializable, so a row can be passed as a serialized
 * object; any field of a new type must also be serializable.
 */
package com.evtazo.home.bean;

import java.io.Serializable;

/**
 * One goods row of the home, category, express-lane and video account lists; a row with a
 * non-empty app is an activity image that opens url instead of a goods detail.
 */
public class ListBean implements Serializable {

    /**
     * A long, so ids beyond the int range fit; an absent id reads as 0.
     */
    private long id;
    private String sku_name;
    private String img;
    private String img_path; // image in the video link history
    private String owner; // "g" or "p" picks the name badge
    private int goods_from; // 0 JD, 1 Chengxuan, 2 PDD, 3 Taobao
    private String shop_name;
    /**
     * Counts and money values are text, so a reader must parse them before any arithmetic, and a
     * missing one is null rather than 0.
     */
    private String in_order_count;
    private String coupon_discount;
    private String after_coupon_price;
    private String commission;
    private String subsidy_price;
    private String app; // non-empty for an activity row
    private String url;
    private int weight; // index at which an activity row joins the JD list
    /**
     * Kept as text; nothing here checks it.
     */
    private String video_url;
    private long add_time; // seconds

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getGoods_from() {
        return goods_from;
    }

    public void setGoods_from(int goods_from) {
        this.goods_from = goods_from;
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

    public String getApp() {
        return app;
    }

    /**
     * Under the class rule, an empty string and null both mean a goods row; this setter keeps
     * either value as given.
     */
    public void setApp(String app) {
        this.app = app;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Stored without a range check, so a negative weight, or one past the list's end, reaches the
     * inserting code as is.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public long getAdd_time() {
        return add_time;
    }

    /**
     * The value is in seconds, while Java's Date and Calendar take milliseconds, so multiply by
     * 1000 first: 1,600,000,000 becomes 1,600,000,000,000 ms. Doing this in long arithmetic avoids
     * int overflow.
     */
    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }
}
