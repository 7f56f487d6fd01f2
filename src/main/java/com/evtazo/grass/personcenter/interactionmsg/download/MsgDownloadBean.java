/*
 * Response of one download-message request: the outer bean wraps data, which holds a list of
 * per-post rows. Each row is read-only.
 */
package com.evtazo.grass.personcenter.interactionmsg.download;

import com.evtazo.before.bean.CommonBean;

import java.util.ArrayList;

/**
 * One page of download messages: per post its download count, text and first media url.
 */
public class MsgDownloadBean extends CommonBean {

    private MsgDownloadDataBean data;

    public MsgDownloadDataBean getData() {
        return data;
    }

    public static class MsgDownloadDataBean {
        private ArrayList<MsgDownloadListBean> list;

        public ArrayList<MsgDownloadListBean> getList() {
            return list;
        }

        public static class MsgDownloadListBean {
            private int article_id;
            /**
             * Number of downloads of the post.
             */
            private int download;
            private String title;
            /**
             * A single url string rather than a list.
             */
            private String images;

            public int getArticle_id() {
                return article_id;
            }

            public int getDownload() {
                return download;
            }

            public String getTitle() {
                return title;
            }

            public String getImages() {
                return images;
            }
        }
    }
}
