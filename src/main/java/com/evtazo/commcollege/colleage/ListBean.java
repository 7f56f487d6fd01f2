/*
 * Plain holder for one article row, used as the item type of GrowStudyBean pages and of the post
 * tabs in this package's CollegeBean. It has get/set pairs only and no logic.
 */
package com.evtazo.commcollege.colleage;

/**
 * One article of a college list; vediofile is set for video articles.
 */
public class ListBean {

    /**
     * Article id; an unset int reads as 0.
     */
    private int id;
    private String title;
    private String image;
    private String vediofile;
    /**
     * Kept as text, so any formatting of the duration is left to whoever reads it.
     */
    private String video_duration;
    private String teacher_name;
    private String teacher_avatar;
    /**
     * Kept as a String, with no date parsing here.
     */
    private String createtime;
    /**
     * View count; an unset int reads as 0.
     */
    private int views;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVediofile() {
        return vediofile;
    }

    public void setVediofile(String vediofile) {
        this.vediofile = vediofile;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
