package com.evtazo.xchelper.entity;

/**
 * Group name assigned for a new assistant (oranges_assistant/applychatroomname); cid names the
 * application.
 */
public class GroupNameEntity {

    /**
     * An int, so an absent cid reads as 0.
     */
    private int cid;
    private String chatroomname;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getChatroomname() {
        return chatroomname;
    }

    public void setChatroomname(String chatroomname) {
        this.chatroomname = chatroomname;
    }
}
