/*
 * Describes one row of a multi-type list. Each static factory creates an instance with one of six
 * type codes and fills only the data that kind of row uses, leaving the fields of the other kinds
 * null. getItemType returns that code, and a multi-item adapter uses it to choose the row's
 * layout. The constructor is private, so the factories are the only way to create an instance.
 */
package com.evtazo.commcollege;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtazo.commcollege.entity.CollegeBean;

import java.util.List;

/**
 * 商学院实体
 */
@Deprecated
public class CollegeEntity implements MultiItemEntity {

    /**
     * Set only by Banner or setBannerList; null for every other row type.
     */
    private List<CollegeBean.SlideBean.ListBean> bannerList;

    private CollegeBean.CategoryBean cateBean;

    /**
     * These list fields are public and have no setters, unlike bannerList and cateBean.
     */
    public List<CollegeBean.TeachersBean> teacherBeanList;

    public List<CollegeBean.PostsBean> postBeanList;

    public List<CollegeBean.AnnouncementBean> announBeanList;

    /**
     * avatar and the five strings below are filled only by Viedo.
     */
    public String avatar;

    public String title;
    public String teacherName;
    public String time;
    public String learned;
    public String videoUrl;

    private int type;

    /**
     * Type codes returned by getItemType. Each factory uses exactly one, from 1 for Banner to 6
     * for Notice.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_TEACHER = 3;
    public static final int TYPE_TAB = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_NOTICE = 6;

    public static CollegeEntity Banner(List<CollegeBean.SlideBean.ListBean> bannerList) {
        CollegeEntity entity = new CollegeEntity(TYPE_BANNER);
        entity.bannerList = bannerList;
        return entity;
    }

    /**
     * Package-private, like Viedo, so only code in this package can build these two kinds of row.
     */
    static CollegeEntity Item(CollegeBean.CategoryBean cateBean) {
        CollegeEntity entity = new CollegeEntity(TYPE_ITEM);
        entity.cateBean = cateBean;
        return entity;
    }

    public static CollegeEntity GoodTeacher(List<CollegeBean.TeachersBean> teacherBeanList) {
        CollegeEntity entity = new CollegeEntity(TYPE_TEACHER);
        entity.teacherBeanList = teacherBeanList;
        return entity;
    }

    public static CollegeEntity Tab(List<CollegeBean.PostsBean> postBeanList) {
        CollegeEntity entity = new CollegeEntity(TYPE_TAB);
        entity.postBeanList = postBeanList;
        return entity;
    }

    static CollegeEntity Viedo(String title, String teacherName, String avatar, String time, String learned, String videoUrl) {
        CollegeEntity entity = new CollegeEntity(TYPE_VIDEO);
        entity.title = title;
        entity.teacherName = teacherName;
        entity.avatar = avatar;
        entity.time = time;
        entity.learned = learned;
        entity.videoUrl = videoUrl;
        return entity;
    }

    public static CollegeEntity Notice(List<CollegeBean.AnnouncementBean> announBeanList) {
        CollegeEntity entity = new CollegeEntity(TYPE_NOTICE);
        entity.announBeanList = announBeanList;
        return entity;
    }

    /**
     * Private, so a type code can only come from one of the factories above.
     */
    private CollegeEntity(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public List<CollegeBean.SlideBean.ListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<CollegeBean.SlideBean.ListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public CollegeBean.CategoryBean getCateBean() {
        return cateBean;
    }

    public void setCateBean(CollegeBean.CategoryBean cateBean) {
        this.cateBean = cateBean;
    }
}
