package com.evtazo.adView;

/**
 * Sign-in state of one day of the sign-in week.
 */
public class IntegralSignStatusBean {

    private int status; // picks the day icon: 0, 1 or any other value

    /**
     * A missing key reads as 0, which picks the 0 icon.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
