package com.evtazo.commcollege.bean;

import com.evtazo.before.bean.CommonBean;

/**
 * Reply of the mentor follow toggle (business_school/follow); data is the new follow state,
 * 1 followed and 0 not.
 */
public class TeacherFocusBean extends CommonBean {

    /**
     * Same 1/0 meaning as CollegeBean TeachersBean.is_follow.
     */
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
