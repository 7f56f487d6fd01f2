package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of video_number/video_history_list: one page of earlier converted links.
 */
public class SpellPurchaseDataBean extends CommonBean implements Serializable {

    /**
     * In each row, img_path, url and add_time (in seconds) describe one earlier converted link.
     */
    private List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }
}
