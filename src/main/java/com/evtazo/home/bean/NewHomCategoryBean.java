/*
 * One reply page holding two independent lists, with getters and setters that store and return
 * them unchanged; either list may be null when its key is absent.
 */
package com.evtazo.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of new_goods/category_goods: the child categories of a channel and its goods.
 */
public class NewHomCategoryBean implements Serializable {

    /**
     * Child categories; the goods in list are not grouped by them here.
     */
    private List<CategorylistBean> categorylist;
    /**
     * Goods rows use the common ListBean type.
     */
    private List<ListBean> list;

    public List<CategorylistBean> getCategorylist() {
        return categorylist;
    }

    public void setCategorylist(List<CategorylistBean> categorylist) {
        this.categorylist = categorylist;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One child category.
     */
    public static class CategorylistBean implements Serializable {

        /**
         * An int id, so a missing id reads as 0.
         */
        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
