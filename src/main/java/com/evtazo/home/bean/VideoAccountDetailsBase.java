/*
 * Serializable response wrapper extending CommonBean. Its data field carries a
 * VideoAccountDetailsBean, reached only through getData and setData.
 */
package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;

public class VideoAccountDetailsBase extends CommonBean implements Serializable {

    private VideoAccountDetailsBean data;

    public VideoAccountDetailsBean getData() {
        return data;
    }

    public void setData(VideoAccountDetailsBean data) {
        this.data = data;
    }
}
