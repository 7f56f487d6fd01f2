/*
 * Holds one post row of a feed list, as found in OrangeBean.DataBean's list. Almost every field is
 * read-only after parsing. Only follow, like and fabulous have setters, so a list can change a row
 * in place after a follow or like toggle without loading the page again. OrangeDetailBean.InfoBean
 * carries most of the same post fields for the detail page, but some types differ, so values
 * copied between the two may need converting.
 */
package com.evtazo.grass.orangecommunity;

import java.util.List;

/**
 * One post row of the community feed, also used by the person-centre and goods-share lists.
 * follow, fabulous (liked by me) and collection flags are 0 or 1; goods_* describe the linked goods
 * shown when goods_status is 1.
 */
public class IncListBean {
    private int id;
    private int user_id;
    private String user_headimgurl;
    private String user_nickname;
    private int user_level;
    private String time;
    /**
     * A 0 or 1 flag, changed in place through setFollow.
     */
    private int follow;
    private String title;
    private int status;
    private int goods_status;
    private int goods_from;
    /**
     * A String, unlike the int ids above.
     */
    private String sku_id;
    private String goods_img;
    private String owner;
    private String goods_name;
    private String goods_price_q;
    private String goods_price_h;
    /**
     * A double here, while InfoBean keeps goods_commission as a String. Moving the value between
     * the two needs a conversion.
     */
    private double goods_commission;
    private int download;
    private int comment;
    /**
     * The like count, separate from the viewer's own fabulous flag. Both have setters, so a toggle
     * can update the count and the flag on the same row.
     */
    private int like;
    private int fabulous;
    /**
     * The post's media urls as a list, like InfoBean.imagesArr.
     */
    private List<String> imagesArr;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_headimgurl() {
        return user_headimgurl;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getUser_level() {
        return user_level;
    }

    public String getTime() {
        return time;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public int getGoods_from() {
        return goods_from;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getOwner() {
        return owner;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price_q() {
        return goods_price_q;
    }

    public String getGoods_price_h() {
        return goods_price_h;
    }

    public double getGoods_commission() {
        return goods_commission;
    }

    public int getDownload() {
        return download;
    }

    public int getComment() {
        return comment;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public List<String> getImagesArr() {
        return imagesArr;
    }
}
