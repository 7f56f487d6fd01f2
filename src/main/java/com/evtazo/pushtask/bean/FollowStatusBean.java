package com.evtazo.pushtask.bean;

/**
 * Reply of a follow toggle (Commission/follow): follow 1 means followed, followNum is the new
 * follower count.
 */
public class FollowStatusBean {

    /**
     * Both values are copied onto the sku row after a toggle.
     */
    private int follow;
    private int followNum;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }
}
