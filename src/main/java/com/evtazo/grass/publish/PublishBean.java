package com.evtazo.grass.publish;

import com.evtazo.before.bean.CommonBean;

/**
 * Response of a media upload; data.imgurl is the address of the uploaded picture or video.
 */
public class PublishBean extends CommonBean {

    private PublishDataBean data;

    public PublishDataBean getData() {
        return data;
    }

    public static class PublishDataBean {
        /**
         * One address per upload. The caller joins picture addresses itself.
         */
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
