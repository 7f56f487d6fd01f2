package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;
import java.util.List;

/**
 * Reply of index/get_activity_list: activity rows placed into the JD list by their weight.
 */
public class IndexActivityBean extends CommonBean {

    /**
     * Each row is a ListBean with app set. Its weight is the index at which it joins the JD list.
     */
    private List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }
}
