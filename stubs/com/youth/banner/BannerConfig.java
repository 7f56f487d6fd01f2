package com.youth.banner;

/** Stand-in for the youth Banner library's BannerConfig: the indicator style constants the app passes to Banner.setBannerStyle. */
public class BannerConfig {

    /** Shows a row of dots, one per page. */
    public static final int CIRCLE_INDICATOR = 1;
}
