/*
 * Collects the link data of one goods as text fields, a list of image strings and an optional
 * WeAppInfoBean, all read and written through plain accessors with no checks. It and WeAppInfoBean
 * implement Serializable, since Java serialization writes the nested we_app_info along with the
 * outer object and fails on a member that is not serializable.
 */
package com.evtazo.goods.share;

import java.io.Serializable;
import java.util.List;

/**
 * Link data of a Taobao or Pinduoduo goods (new_goods/share_app_tbk, new_goods/share_app_pdd):
 * share text and images, the buy links and, for Pinduoduo, the mini program.
 */
public class NewTbkBean implements Serializable {

    private String name;
    private String content;
    private String img;
    private String url;
    /**
     * Kept apart from url; neither value is derived from the other here.
     */
    private String long_url;
    private String tbk_pwd;
    /**
     * Text, not a number, so callers must parse and guard it before any arithmetic.
     */
    private String commission;
    private List<String> image_list;
    /**
     * Null when no mini program data was set, so callers need a null check before reading
     * page_path or user_name.
     */
    private WeAppInfoBean we_app_info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getLong_url() {
        return long_url;
    }

    public void setLong_url(String long_url) {
        this.long_url = long_url;
    }

    public String getTbk_pwd() {
        return tbk_pwd;
    }

    public void setTbk_pwd(String tbk_pwd) {
        this.tbk_pwd = tbk_pwd;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public WeAppInfoBean getWe_app_info() {
        return we_app_info;
    }

    public void setWe_app_info(WeAppInfoBean we_app_info) {
        this.we_app_info = we_app_info;
    }

    /**
     * WeChat mini program that opens the goods.
     */
    public static class WeAppInfoBean implements Serializable {

        /**
         * page_path and user_name are independent and unchecked; either may be null when missing.
         */
        private String page_path;
        private String user_name;

        public String getPage_path() {
            return page_path;
        }

        public void setPage_path(String page_path) {
            this.page_path = page_path;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
