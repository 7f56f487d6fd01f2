package com.evtazo.xchelper.dto;

/**
 * Settings of one group assistant (oranges_assistant/set_assistant): the welcome message and the
 * assistant's nickname in the group.
 */
public class GroupSettingDto {

    /**
     * cid is a String here but an int in GroupNameEntity. updateAssistant gets it back unchanged.
     */
    private String cid;
    private String welcome;
    private String chatroomnickname;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public String getChatroomnickname() {
        return chatroomnickname;
    }

    public void setChatroomnickname(String chatroomnickname) {
        this.chatroomnickname = chatroomnickname;
    }
}
