/*
 * Plain holder for one college article's detail, with its mentor in the nested TeacherBean. Every
 * member is a get/set pair with no logic, so all formatting and media handling happen where it is
 * read.
 */
package com.evtazo.commcollege.entity;

/**
 * College article (business_school/postDetail). content is HTML; vediofile and voicefile are
 * media urls, qrcode the invitation image.
 */
public class ArticleDetailBean {

    /**
     * Article id; an unset int reads as 0.
     */
    private int id;
    private String title;
    private String description;
    private String image;
    /**
     * Stored as a String and used as given, with no validation here.
     */
    private String share_url;
    private String content;
    private String createtime;
    private String vediofile;
    private String voicefile;
    /**
     * Kept as text next to qrcode for the invitation content.
     */
    private String referee_code;
    private String qrcode;
    /**
     * View count; with likes below, it is an int that reads as 0 when not set.
     */
    private int views;
    private int likes;
    /**
     * Null when the reply carries no mentor, so readers should check it before use.
     */
    private TeacherBean teacher;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getVediofile() {
        return vediofile;
    }

    public void setVediofile(String vediofile) {
        this.vediofile = vediofile;
    }

    public String getVoicefile() {
        return voicefile;
    }

    public void setVoicefile(String voicefile) {
        this.voicefile = voicefile;
    }

    public String getReferee_code() {
        return referee_code;
    }

    public void setReferee_code(String referee_code) {
        this.referee_code = referee_code;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    /**
     * The article's mentor.
     */
    public static class TeacherBean {

        /**
         * Display fields only. Unlike the mentor beans in the other classes, there is no id or
         * follow flag here.
         */
        private String name;
        private String avatar;
        private String intro;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
