package com.evtazo.adView;

/**
 * One points task of the sign-in page.
 */
public class IntegralSignTaskBean {

    private int tag; // picks the task icon
    private String title;
    private String content;
    private String source; // points text, tapped to do the task
    private String url; // page that does the task

    /**
     * A missing key reads as 0.
     */
    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The sign-in page routes it only when it is not empty; null or "" does nothing.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
