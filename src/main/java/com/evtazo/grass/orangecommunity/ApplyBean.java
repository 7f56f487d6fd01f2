/*
 * Holds one reply whose fields are set only through its two constructors and then read through
 * getters, as there are no setters; it implements Serializable, so a reply can be written out
 * whole.
 */
package com.evtazo.grass.orangecommunity;

import java.io.Serializable;

/**
 * One reply under a post comment; the list form comes from the server, the short form is built
 * locally right after the user replies.
 */
public class ApplyBean implements Serializable {
    private int id;
    private int article_id;
    private int user_id;
    private int comment_id;
    private String title;
    private String time;
    private String user_nickname;
    private String user_headimgurl;
    private String to_user_nickname;
    private int to_user_id;

    /**
     * Leaves id, article_id, user_id, comment_id and to_user_id at 0, and time, user_headimgurl
     * and to_user_nickname null, so readers must treat 0 and null as not yet known.
     */
    public ApplyBean(String title, String user_nickname) {
        this.title = title;
        this.user_nickname = user_nickname;
    }

    /**
     * Copies every argument straight into its field with no null or range checks.
     */
    public ApplyBean(int id, int article_id, int user_id, int comment_id, String title, String time,
                     String user_nickname, String user_headimgurl, String to_user_nickname, int to_user_id) {
        this.id = id;
        this.article_id = article_id;
        this.user_id = user_id;
        this.comment_id = comment_id;
        this.title = title;
        this.time = time;
        this.user_nickname = user_nickname;
        this.user_headimgurl = user_headimgurl;
        this.to_user_nickname = to_user_nickname;
        this.to_user_id = to_user_id;
    }

    public int getId() {
        return id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_headimgurl() {
        return user_headimgurl;
    }

    public String getTo_user_nickname() {
        return to_user_nickname;
    }

    /**
     * Reads 0 for a reply built with the short constructor.
     */
    public int getTo_user_id() {
        return to_user_id;
    }
}
