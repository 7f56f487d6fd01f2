/*
 * Builds the row list for a college page from typed CollegeEntity items. A fixed header part
 * (banner, item entities, notice, good teacher, tab) is assembled by refreshNormalData, and
 * getDatas appends the video list of the chosen tab to a copy of that header. Callers must set or
 * add the header pieces and call refreshNormalData before getDatas, because getDatas reads only
 * the last built header. The page counter is only stored here, starting at 1.
 */
package com.evtazo.commcollege.model;

import com.evtazo.commcollege.CollegeEntity;
import com.evtazo.commcollege.entity.CollegeBean;

import java.util.ArrayList;
import java.util.List;

public class CollegeModel {
    /**
     * Single header rows; each set or add call replaces the previous one, and a null one is left
     * out of the header.
     */
    private CollegeEntity bannerEntity;
    private CollegeEntity noticeEntity;
    private CollegeEntity goodTeacherEntity;
    private CollegeEntity tabEntity;

    /**
     * Header built by refreshNormalData; header changes show in getDatas only after the next
     * refresh.
     */
    private List<CollegeEntity> normalDatas = new ArrayList<>();
    /**
     * Output list reused on every getDatas call, so a list reference a caller kept is cleared and
     * refilled each time.
     */
    private List<CollegeEntity> datas = new ArrayList<>();
    private List<CollegeEntity> itemEntities = new ArrayList<>();
    private List<CollegeEntity> lowVideos = new ArrayList<>();
    private List<CollegeEntity> highVideos = new ArrayList<>();
    private List<CollegeEntity> usefulVideos = new ArrayList<>();

    int choseTab = 0;
    int pos = 0;
    int page = 1;

    /**
     * Resets pos and rebuilds the output list for the new tab; the result is not returned, so
     * callers read it through getDatas.
     */
    public void choseTab(int pos) {
        this.pos = 0;
        this.choseTab = pos;
        getDatas();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setBannerEntity(CollegeEntity bannerEntity) {
        this.bannerEntity = bannerEntity;
    }


    /**
     * Header order is banner, then every item entity in insertion order, then notice, good teacher
     * and tab.
     */
    public void refreshNormalData() {
        normalDatas.clear();
        if (bannerEntity != null) {
            normalDatas.add(bannerEntity);
        }
        normalDatas.addAll(itemEntities);
        if (noticeEntity != null) {
            normalDatas.add(noticeEntity);
        }
        if (goodTeacherEntity != null) {
            normalDatas.add(goodTeacherEntity);
        }
        if (tabEntity != null) {
            normalDatas.add(tabEntity);
        }
    }


    /**
     * Tab 0 adds lowVideos, 1 adds highVideos, and any other value, such as 2 or -1, adds
     * usefulVideos after the header.
     */
    public List<CollegeEntity> getDatas() {
        datas.clear();
        datas.addAll(normalDatas);
        if (choseTab == 0) {
            datas.addAll(lowVideos);
        } else if (choseTab == 1) {
            datas.addAll(highVideos);
        } else {
            datas.addAll(usefulVideos);
        }

        return datas;
    }

    /**
     * Appended without a duplicate check and kept across refreshes, so each added entity shows in
     * every later header.
     */
    public void addItemEntity(CollegeEntity collegeEntity) {
        itemEntities.add(collegeEntity);
    }

    public void addGoodTeacher(List<CollegeBean.TeachersBean> teachers) {
        goodTeacherEntity = CollegeEntity.GoodTeacher(teachers);
    }


    /**
     * Videos go only into lowVideos, so they appear only when tab 0 is chosen.
     */
    public void addVideo(CollegeEntity collegeEntity) {
        lowVideos.add(collegeEntity);
    }


    public void addTab(List<CollegeBean.PostsBean> postsBeans) {
        tabEntity = CollegeEntity.Tab(postsBeans);
    }

    public void addNotice(List<CollegeBean.AnnouncementBean> announcement) {
        noticeEntity = CollegeEntity.Notice(announcement);

    }


}
