/*
 * Response wrapper extending CommonBean. Its payload is BannerInfoBean, which holds only the list
 * of BannerListBean entries.
 */
package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;

import java.util.List;

public class BannerBean extends CommonBean {

    private BannerInfoBean data;

    public BannerInfoBean getData() {
        return data;
    }

    public void setData(BannerInfoBean data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing BannerBean.
     */
    public class BannerInfoBean {
        private List<BannerListBean> banner;

        public List<BannerListBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerListBean> banner) {
            this.banner = banner;
        }
    }
}
