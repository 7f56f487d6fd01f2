/*
 * Plain holder pairing a background color string with a float alpha for that background. Both are
 * kept exactly as set, with no range or null check.
 */
package com.evtazo.home.bean;

public class ColorBean {
    private float intAlpha; //背景色透明度
    private String color;   //背景色

    public float getIntAlpha() {
        return intAlpha;
    }

    public void setIntAlpha(float intAlpha) {
        this.intAlpha = intAlpha;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
