/*
 * Models the college home reply as plain getters and setters. data holds one ColDataBean, which
 * groups the banner (slide, with its own list of slides), article categories, announcement lines
 * and article tabs (posts). Each post tab carries a page of articles as this package's top-level
 * ListBean, plus a page counter kept by the client. No logic is applied here, and any list that is
 * never set stays null.
 */
package com.evtazo.commcollege.colleage;

import com.evtazo.before.bean.CommonBean;
import java.util.ArrayList;

/**
 * College home response (business_school/index).
 */
public class CollegeBean extends CommonBean {

    /**
     * Every section is reached through this field. It stays null when not set.
     */
    private ColDataBean data;

    public ColDataBean getData() {
        return data;
    }

    public void setData(ColDataBean data) {
        this.data = data;
    }

    /**
     * The home page sections.
     */
    public static class ColDataBean {

        /**
         * The slides sit one level deeper, so they are read as getSlide().getList().
         */
        private SlideBean slide;
        private ArrayList<CategoryBean> category;
        private ArrayList<AnnouncementBean> announcement;
        /**
         * One entry per article tab, in the order of the list.
         */
        private ArrayList<PostsBean> posts;

        public SlideBean getSlide() {
            return slide;
        }

        public void setSlide(SlideBean slide) {
            this.slide = slide;
        }

        public ArrayList<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(ArrayList<CategoryBean> category) {
            this.category = category;
        }

        public ArrayList<AnnouncementBean> getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(ArrayList<AnnouncementBean> announcement) {
            this.announcement = announcement;
        }

        public ArrayList<PostsBean> getPosts() {
            return posts;
        }

        public void setPosts(ArrayList<PostsBean> posts) {
            this.posts = posts;
        }

        /**
         * Banner slides.
         */
        public static class SlideBean {

            /**
             * Inside SlideBean, ListBean means the nested SlideBean.ListBean (image and url), not
             * the package's article ListBean.
             */
            private ArrayList<ListBean> list;

            public ArrayList<ListBean> getList() {
                return list;
            }

            public void setList(ArrayList<ListBean> list) {
                this.list = list;
            }

            /**
             * One banner slide; url is routed through Router when tapped.
             */
            public static class ListBean {

                private String image;
                private String url;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * One article category.
         */
        public static class CategoryBean {

            /**
             * Category id, an int that reads as 0 when not set.
             */
            private int id;
            private String name;
            private String image;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * One mentor; is_follow 1 means followed.
         */
        public static class TeachersBean {

            private String name;
            private String description;
            private String avatar;
            /**
             * An unset value reads as 0, the not-followed state.
             */
            private int is_follow;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }
        }

        /**
         * One article tab with its first page of articles. pageIndex is kept on the client: the last
         * page loaded for the tab.
         */
        public static class PostsBean {

            /**
             * Identifies the tab's category. It is an int, so it reads as 0 when not set.
             */
            private int cate_id;
            private String cate_name;
            /**
             * SlideBean.ListBean is not in scope here, so ListBean resolves to the package's
             * top-level article ListBean.
             */
            private ArrayList<ListBean> list;
            /**
             * An int field, so it starts at 0 until the client sets it.
             */
            private int pageIndex;

            public int getCate_id() {
                return cate_id;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public ArrayList<ListBean> getList() {
                return list;
            }

            public void setList(ArrayList<ListBean> list) {
                this.list = list;
            }

            public int getPageIndex() {
                return pageIndex;
            }

            public void setPageIndex(int pageIndex) {
                this.pageIndex = pageIndex;
            }
        }

        /**
         * One announcement line.
         */
        public static class AnnouncementBean {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
