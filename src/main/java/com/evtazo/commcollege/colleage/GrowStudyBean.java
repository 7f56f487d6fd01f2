package com.evtazo.commcollege.colleage;

import com.evtazo.before.bean.CommonBean;
import java.util.ArrayList;

/**
 * One page of articles of a category (business_school/teacherPostsPage).
 */
public class GrowStudyBean extends CommonBean {

    /**
     * Same ListBean type as CollegeBean PostsBean.list, so a fetched page can be appended to a
     * tab's list.
     */
    private ArrayList<ListBean> data;

    public ArrayList<ListBean> getData() {
        return data;
    }

    public void setData(ArrayList<ListBean> data) {
        this.data = data;
    }
}
