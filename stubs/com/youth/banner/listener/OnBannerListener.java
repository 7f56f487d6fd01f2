package com.youth.banner.listener;

/** Stand-in for the youth Banner library's page click listener. */
public interface OnBannerListener {

    /** Called with the position of the clicked page in the image list. */
    void OnBannerClick(int position);
}
