/*
 * Response of one like-message request: the outer bean wraps data, which holds a list of per-post
 * rows. Each row is read-only.
 */
package com.evtazo.grass.personcenter.interactionmsg.dianzan;

import com.evtazo.before.bean.CommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of like messages (type 1): per post its like count, text and media urls.
 */
public class MsgZanBean extends CommonBean {

    private MsgZanDataBean data;

    public MsgZanDataBean getData() {
        return data;
    }

    public static class MsgZanDataBean {
        private ArrayList<MsgZanListBean> list;

        public ArrayList<MsgZanListBean> getList() {
            return list;
        }

        public static class MsgZanListBean {
            private int article_id;
            /**
             * Number of likes the post received.
             */
            private int like;
            private String title;
            /**
             * All media urls of the post, as a list.
             */
            private List<String> imagesArr;

            public int getArticle_id() {
                return article_id;
            }

            public int getLike() {
                return like;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getImagesArr() {
                return imagesArr;
            }
        }
    }
}
