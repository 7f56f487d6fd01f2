/*
 * Holds the college home sections for the older page. Unlike colleage.CollegeBean, it does not
 * extend CommonBean and has no data wrapper: the sections are direct List fields. It also carries
 * a teachers list, while its PostsBean keeps only the tab name, without articles or page state.
 * Any list that is never set stays null.
 */
package com.evtazo.commcollege.entity;

import java.util.List;

/**
 * College home payload (business_school/index) as read by the older college page.
 */
public class CollegeBean {

    /**
     * The slides sit one level deeper and are read as getSlide().getList().
     */
    private SlideBean slide;
    private List<CategoryBean> category;
    /**
     * Mentors shown on the home page, each with an id and a follow flag.
     */
    private List<TeachersBean> teachers;
    /**
     * Only tab names are kept here; the articles of each tab are not part of this bean.
     */
    private List<PostsBean> posts;
    private List<AnnouncementBean> announcement;

    public SlideBean getSlide() {
        return slide;
    }

    public void setSlide(SlideBean slide) {
        this.slide = slide;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    public List<PostsBean> getPosts() {
        return posts;
    }

    public void setPosts(List<PostsBean> posts) {
        this.posts = posts;
    }

    public List<AnnouncementBean> getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(List<AnnouncementBean> announcement) {
        this.announcement = announcement;
    }

    /**
     * Banner slides.
     */
    public static class SlideBean {

        /**
         * Here ListBean means the nested SlideBean.ListBean, which holds image and url.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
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

        /**
         * Identifies the mentor, unlike colleage's TeachersBean, which has no id.
         */
        private int id;
        private String name;
        private String description;
        private String avatar;
        /**
         * An unset value reads as 0, the not-followed state.
         */
        private int is_follow;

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
     * One article tab.
     */
    public static class PostsBean {

        private String cate_name;

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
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
