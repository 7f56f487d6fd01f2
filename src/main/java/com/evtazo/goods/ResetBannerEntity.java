/*
 * Plain data holder with an image string and two int values, each exposed through a getter and
 * setter pair; nothing is checked on assignment.
 */
package com.evtazo.goods;

public class ResetBannerEntity {
    private String image;
    private int make_image_rest;
    private int time;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getMake_image_rest() {
        return make_image_rest;
    }

    public void setMake_image_rest(int make_image_rest) {
        this.make_image_rest = make_image_rest;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
