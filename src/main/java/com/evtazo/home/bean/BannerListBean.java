package com.evtazo.home.bean;

/**
 * One banner of video_number/index, handed to VideoAccountView.loadBanner. No screen reads any
 * field of it, so it declares none.
 */
public class BannerListBean {
}
