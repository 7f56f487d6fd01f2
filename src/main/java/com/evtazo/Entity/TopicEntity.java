/*
 * Mutable data holder for one topic record: title, content and a short version of it, an activity
 * link with its introduction text, a short URL and a list of image strings. Each field has a plain
 * getter and setter, and the accessor names follow the snake_case field names as they stand.
 */
package com.evtazo.Entity;

import java.util.List;

public class TopicEntity {
    private String title;
    private String activity_link;
    private String content;
    private String activity_introduce;
    private String short_url;
    private String short_content;
    private List<String> images;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivity_link() {
        return activity_link;
    }

    public void setActivity_link(String activity_link) {
        this.activity_link = activity_link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getActivity_introduce() {
        return activity_introduce;
    }

    public void setActivity_introduce(String activity_introduce) {
        this.activity_introduce = activity_introduce;
    }

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public String getShort_content() {
        return short_content;
    }

    public void setShort_content(String short_content) {
        this.short_content = short_content;
    }


    public List<String> getImages() {
        return images;
    }

    /**
     * The list reference is stored as given and returned unchanged by getImages, so changes a
     * caller makes to that list show through this object.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }
}
