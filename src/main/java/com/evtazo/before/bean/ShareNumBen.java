package com.evtazo.before.bean;

/**
 * Payload of the material share reply: the new share count.
 */
public class ShareNumBen {

    private int share;

    /**
     * 0 when the reply has no share key.
     */
    public int getShare() {
        return share;
    }
}
