/*
 * Response for the reward pop-up request. NewHomPresenter.getIndexReward hands this whole object
 * to the view.
 */
package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;

public class IndexRewardBean extends CommonBean {

    private RewardBean data;

    public RewardBean getData() {
        return data;
    }

    public void setData(RewardBean data) {
        this.data = data;
    }
}
