/*
 * Carries the four values of a shareable page card (title, description, target URL, icon URL) in
 * public fields set by the constructor, which swaps in a fixed default description when none is
 * given.
 */
package com.evtazo.Entity;

import java.io.Serializable;

public class WebpageInfo implements Serializable {

    public String title; // 页面的标题
    public String description;// 页面的描述
    public String hrefUrl;// 点击页面后的页面地址来源
    public String iconUrl; // 页面卡片上显示的图标


    /**
     * 描述为空时使用默认描述
     */
    public WebpageInfo(String shareTitle, String shareContent, String hrefUrl, String ivUrl) {
        this.title = shareTitle;
        // The null check comes first so equals is never called on null; a description made only of
        // spaces is not treated as empty and is kept.
        if (shareContent == null || shareContent.equals("")){
            this.description = "京东商城，正品保证";
        }else{
            this.description = shareContent;
        }
        this.hrefUrl = hrefUrl;
        this.iconUrl = ivUrl;
    }

    @Override
    public String toString() {
        return "String title "+this.title +
                ", String description " + this.description +
                ", String hrefUrl "+this.hrefUrl +
                ", String iconUrl "+this.iconUrl;
    }

}
