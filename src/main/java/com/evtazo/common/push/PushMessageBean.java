package com.evtazo.common.push;

/**
 * Payload of a Getui transmit message: a notification (title, body, urls) or, when pushtype is
 * set, a dialog (pushTitle, pushContent).
 */
public class PushMessageBean {
    /**
     * title, body and urls serve the notification; pushTitle and pushContent only the dialog.
     */
    private String title;
    private String body;
    private String urls;
    /**
     * Any non-empty value selects the dialog, whatever the value is.
     */
    private String pushtype;
    private String pushTitle;
    private String pushContent;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUrls() {
        return urls;
    }

    public String getPushtype() {
        return pushtype;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }
}
