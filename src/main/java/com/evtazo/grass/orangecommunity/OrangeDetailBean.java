/*
 * Models the post detail response as the CommonBean part plus a DetailDataBean holding the
 * viewer's id and member flag, the post and one page of top-level comments. OrangeDetailPresenter
 * routes on this shape. A missing data or info part counts as empty. An empty comment list on a
 * page after the first means no more comments. Anything else is success. Only DetailDataBean and
 * its nested InfoBean implement Serializable, the outer bean does not. InfoBean's mediaBeanList is
 * transient, so after a serialization round trip it is null and must be built again from images,
 * imagesArr, width and height.
 */
package com.evtazo.grass.orangecommunity;

import com.evtazo.before.bean.CommonBean;
import com.evtazo.before.bean.MediaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response of the post detail request: the post (info), the viewer's id and member flag, and one
 * page of comments. The data part is handed around in bundles, so it is Serializable.
 */
public class OrangeDetailBean extends CommonBean {

    /**
     * When this is null, the presenter reports the detail as empty instead of as a failure.
     */
    private DetailDataBean data;

    public DetailDataBean getData() {
        return data;
    }

    public static class DetailDataBean implements Serializable {
        /**
         * The viewer's id, which can differ from info's user_id, the post author's id.
         */
        private int user_id;
        /**
         * An int here, while OrangeBean.DataBean declares xc_member as a Double. Code that reads
         * both must not assume one type.
         */
        private int xc_member;
        private InfoBean info;
        /**
         * Declared as ArrayList so that it stays serializable with DetailDataBean. On page 1 it
         * may be empty and the response still counts as success. On later pages an empty or null
         * list becomes the "没有更多了" failure.
         */
        private ArrayList<GrassCommentBean> GrassComment;

        public int getUser_id() {
            return user_id;
        }

        public int getXc_member() {
            return xc_member;
        }

        public InfoBean getInfo() {
            return info;
        }

        public ArrayList<GrassCommentBean> getGrassComment() {
            return GrassComment;
        }

        /**
         * The post itself. imagesArr lists the media urls; for a video, images is its url and width
         * and height its size. mediaBeanList is filled locally from them.
         */
        public static class InfoBean implements Serializable {
            /**
             * The post id.
             */
            private int id;
            /**
             * The post author's id.
             */
            private int user_id;
            private String user_nickname;
            private String user_headimgurl;
            private int user_level;
            private String time;
            private String title;
            private int status;
            /**
             * follow, fabulous and like have setters so the page can reflect a toggle without
             * reloading. collection has only a getter.
             */
            private int follow;
            private int fabulous;
            /**
             * The like count. OrangeDetailView.onChangeOrangeDetailZanStateSucc delivers the new
             * count after a toggle.
             */
            private int like;
            private int comment;
            private int collection;
            private String images;
            /**
             * For a picture post, the list of picture urls.
             */
            private List<String> imagesArr;
            /**
             * width and height are Strings, so they must be parsed before use as sizes. A
             * non-numeric value makes Integer.parseInt throw.
             */
            private String width;
            private String height;
            private String imgurl;
            private String share_good_url;
            private String share_article_url;
            private int goods_status;
            private int goods_from;
            private String sku_id;
            private String goods_img;
            private String goods_name;
            private String goods_price_q;
            private String goods_price_h;
            /**
             * A String here, while IncListBean keeps goods_commission as a double.
             */
            private String goods_commission;
            /**
             * Transient, so Java serialization skips it. MediaBean then need not be Serializable
             * for DetailDataBean to pass through a bundle, and the list reads as null after
             * restoring.
             */
            private transient ArrayList<MediaBean> mediaBeanList;

            public int getId() {
                return id;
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

            public int getUser_level() {
                return user_level;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public int getStatus() {
                return status;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }

            public int getFabulous() {
                return fabulous;
            }

            public void setFabulous(int fabulous) {
                this.fabulous = fabulous;
            }

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public int getComment() {
                return comment;
            }

            public int getCollection() {
                return collection;
            }

            public String getImages() {
                return images;
            }

            public List<String> getImagesArr() {
                return imagesArr;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getShare_good_url() {
                return share_good_url;
            }

            public String getShare_article_url() {
                return share_article_url;
            }

            public int getGoods_status() {
                return goods_status;
            }

            public int getGoods_from() {
                return goods_from;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price_q() {
                return goods_price_q;
            }

            public String getGoods_price_h() {
                return goods_price_h;
            }

            public String getGoods_commission() {
                return goods_commission;
            }

            public ArrayList<MediaBean> getMediaBeanList() {
                return mediaBeanList;
            }

            /**
             * The only way the media list gets set, because the response does not fill it.
             */
            public void setMediaBeanList(ArrayList<MediaBean> mediaBeanList) {
                this.mediaBeanList = mediaBeanList;
            }
        }
    }
}
