/*
 * Holds one top-level comment from the post detail response, together with a first batch of its
 * replies and the server's total reply count. It implements Serializable because it sits in the
 * GrassComment list of the Serializable OrangeDetailBean.DetailDataBean. OrangeDetailActivity
 * reads id, article_id, user_id and user_nickname from it when the comment bar is switched to
 * reply to this comment. The field names, including the capitalised GrassComment_ ones, follow the
 * response keys, so they are kept as they stand.
 */
package com.evtazo.grass.orangecommunity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One top-level comment of a post with the first replies under it; GrassComment_list_total_num is
 * the server's count of all its replies.
 */
public class GrassCommentBean implements Serializable {
    /**
     * Sent as the comment id of a reply when OrangeDetailActivity publishes a reply to this
     * comment.
     */
    private int id;
    /**
     * The post the comment belongs to. It is passed as the article id of a reply.
     */
    private int article_id;
    /**
     * The comment's author. It is passed as the user a reply is addressed to.
     */
    private int user_id;
    /**
     * This field and to_user_id have the same names as the comment_id and to_user_id parameters of
     * OrangeDetailPresenter.onAddCommentForOrangeDetail.
     */
    private int comment_id;
    private int to_user_id;
    private String to_user_nickname;
    private String title;
    private String createTime;
    private String updateTime;
    private int status;
    private int report;
    private String time;
    /**
     * Shown in the reply hint, e.g. a nickname n gives the hint "回复n:".
     */
    private String user_nickname;
    private String user_headimgurl;
    /**
     * May be larger than the size of GrassComment_list, because the list holds only the first
     * replies.
     */
    private int GrassComment_list_total_num;
    /**
     * Declared as ArrayList, a Serializable class, rather than List, so the whole bean can be
     * serialized as long as its elements can.
     */
    private ArrayList<ApplyBean> GrassComment_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_nickname() {
        return to_user_nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_headimgurl() {
        return user_headimgurl;
    }

    public void setUser_headimgurl(String user_headimgurl) {
        this.user_headimgurl = user_headimgurl;
    }

    public int getGrassComment_list_total_num() {
        return GrassComment_list_total_num;
    }

    /**
     * The parameter differs from the field only in its first letter's case, so no this. is needed.
     */
    public void setGrassComment_list_total_num(int grassComment_list_total_num) {
        GrassComment_list_total_num = grassComment_list_total_num;
    }

    public ArrayList<ApplyBean> getGrassComment_list() {
        return GrassComment_list;
    }
}
