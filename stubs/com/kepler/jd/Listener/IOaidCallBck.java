package com.kepler.jd.Listener;

/** Plain stand-in for the JD Kepler SDK's OAID source, which the app supplies. */
public interface IOaidCallBck {

    String getOaid();
}
