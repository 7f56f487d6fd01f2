package com.evtazo.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Channel list of index/getchannellist: the category tabs that the home page shows after its
 * main tab.
 */
public class ChanaleBen implements Serializable {

    /**
     * Inside this class, ListBean means the nested tab class, not the goods ListBean of the same
     * package. Qualify it when both are needed.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One channel tab.
     */
    public static class ListBean implements Serializable {

        private int id; // category id, sent as cat_id
        /**
         * The tab title.
         */
        private String name;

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
    }
}
