package com.evtazo.adView;

/**
 * Ad switches of user/index/get_ad_status for the launch screen, the mine page and the sign-in page.
 */
public class AdShowBean {

    private int ad_index_open; // 1 shows the launch ad
    /**
     * Field names must match the JSON keys. A key missing from the reply leaves the value at 0.
     */
    private int ad_user_open;
    private int ad_sign_open;

    public int getAd_index_open() {
        return ad_index_open;
    }

    public void setAd_index_open(int ad_index_open) {
        this.ad_index_open = ad_index_open;
    }

    public int getAd_user_open() {
        return ad_user_open;
    }

    public void setAd_user_open(int ad_user_open) {
        this.ad_user_open = ad_user_open;
    }

    public int getAd_sign_open() {
        return ad_sign_open;
    }

    public void setAd_sign_open(int ad_sign_open) {
        this.ad_sign_open = ad_sign_open;
    }
}
