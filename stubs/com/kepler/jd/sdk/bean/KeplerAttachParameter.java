package com.kepler.jd.sdk.bean;

/** Plain stand-in for the JD Kepler SDK's extra page parameters (the app sets none). */
public class KeplerAttachParameter {
}
