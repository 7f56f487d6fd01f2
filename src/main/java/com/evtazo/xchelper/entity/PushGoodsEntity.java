/*
 * Plain data holder for one pushed goods item, with a field, getter and setter per property and no
 * logic; every field stays null until set.
 */
package com.evtazo.xchelper.entity;

/**
 * One goods queued for group push (oranges_assistant/getPushGoods).
 */
public class PushGoodsEntity {

    private String skuId;
    private String skuName;
    private String image;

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
}
