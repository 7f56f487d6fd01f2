/*
 * Carries the media list and start index that ImagePagerActivity.startActivity puts into its
 * intent, and is built only through Builder.
 */
package com.evtazo.before.core.custom.pics;

import com.evtazo.before.bean.MediaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    public  ArrayList<MediaBean> list;//视频或图片的list，对应各自的类型
    public  int position = 0;//视频或图片的索引位置


    PictureConfig(Builder builder) {
        this.position = builder.position;
        this.list = builder.list;
    }

    public static class Builder implements Serializable {
        private int position = 0;
        private ArrayList<MediaBean> list;


        public Builder setListData(List<MediaBean> list) {
            // Copies the caller's list, so later changes to it do not reach the config; a null
            // list throws here.
            this.list = new ArrayList<>(list);
            return this;
        }

        public Builder setPosition(int value) {
            this.position = value;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }

    }
}
