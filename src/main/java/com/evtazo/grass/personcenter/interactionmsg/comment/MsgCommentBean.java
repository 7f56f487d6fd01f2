/*
 * Response of one comment-message request: the outer bean wraps data, which holds a list of
 * comment rows. Each row carries the commenter's id, nickname, avatar and time, the comment text,
 * and the post's id, title and first image. Rows are read-only, exposing getters only.
 */
package com.evtazo.grass.personcenter.interactionmsg.comment;

import com.evtazo.before.bean.CommonBean;

import java.util.ArrayList;

/**
 * One page of comment messages (type 3): who commented (comment_title) on which post (title,
 * images is its first media url).
 */
public class MsgCommentBean extends CommonBean {

    private MsgCommentDataBean data;

    public MsgCommentDataBean getData() {
        return data;
    }

    public static class MsgCommentDataBean {
        private ArrayList<MsgCommentListBean> list;

        public ArrayList<MsgCommentListBean> getList() {
            return list;
        }

        public static class MsgCommentListBean {
            /**
             * Id of the comment message itself, separate from article_id, which is the post.
             */
            private int id;
            private int article_id;
            private int user_id;
            private String user_nickname;
            private String user_headimgurl;
            private String time;
            /**
             * Text of the comment.
             */
            private String comment_title;
            private String title;
            /**
             * A single url string, whereas the like messages carry a list of urls.
             */
            private String images;

            public int getId() {
                return id;
            }

            public int getArticle_id() {
                return article_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_headimgurl() {
                return user_headimgurl;
            }

            public String getTime() {
                return time;
            }

            public String getComment_title() {
                return comment_title;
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
