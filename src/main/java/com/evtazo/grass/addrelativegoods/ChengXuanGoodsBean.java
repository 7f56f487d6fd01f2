/*
 * Holds one page of keyword search results: the outer bean wraps a ChengXuanDataBean whose
 * ArrayList carries ChengXuanListBean rows, all exposed through getters only.
 */
package com.evtazo.grass.addrelativegoods;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of ChengXuan goods found by keyword, for linking to a post.
 */
public class ChengXuanGoodsBean extends CommonBean {

    /**
     * With no setter or constructor argument, this field and every field below can only be filled
     * by code that writes the fields directly.
     */
    private ChengXuanDataBean data;

    public ChengXuanDataBean getData() {
        return data;
    }

    /**
     * Not Serializable; only the rows inside are, so a picked row, not the whole page, is what can
     * be written out.
     */
    public static class ChengXuanDataBean {
        /**
         * Declared as ArrayList rather than List and returned as the same object; null when never
         * filled.
         */
        private ArrayList<ChengXuanListBean> list;

        public ArrayList<ChengXuanListBean> getList() {
            return list;
        }

        /**
         * One goods; picked goods travel in an intent extra, so it is Serializable.
         */
        public static class ChengXuanListBean implements Serializable {
            private String goods_spec_id;
            private String goods_name;
            private String cover_image;
            /**
             * goods_price_q, goods_price_h and commission are text; any arithmetic needs parsing
             * with a null and format guard.
             */
            private String goods_price_q;
            private String goods_price_h;
            private String commission;

            public String getGoods_spec_id() {
                return goods_spec_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getGoods_price_q() {
                return goods_price_q;
            }

            public String getGoods_price_h() {
                return goods_price_h;
            }

            public String getCommission() {
                return commission;
            }
        }
    }
}
