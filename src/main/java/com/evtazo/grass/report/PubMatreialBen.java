package com.evtazo.grass.report;

import java.util.List;

/**
 * One page of publicity material posts (the data part of PubMatreialDataBen).
 */
public class PubMatreialBen {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One material post. img_type 1 is a picture post (imagelist), otherwise a video post whose
     * cover is imagelist and whose file is video; width and height size a single picture or video.
     */
    public static class ListBean {
        private int id;
        private String headimgurl;
        private String nickname;
        private String time;
        private String title;
        /**
         * Separate from img_type; only img_type chooses between picture and video.
         */
        private int type;
        /**
         * A string, not a count, unlike share.
         */
        private String comment;
        /**
         * The only field with a setter, so the share count can change in place after loading.
         */
        private int share;
        private int img_type;
        /**
         * For a video post this list holds the cover, not the video. The video address is in
         * video.
         */
        private List<String> imagelist;
        private int width;
        private int height;
        private String video;

        public int getId() {
            return id;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getComment() {
            return comment;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public int getImg_type() {
            return img_type;
        }

        public List<String> getImagelist() {
            return imagelist;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getVideo() {
            return video;
        }
    }
}
