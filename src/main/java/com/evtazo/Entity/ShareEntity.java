package com.evtazo.Entity;

/**
 * Share data that an H5 page returns to the app as JSON (title, text, link, card image and the
 * mini-program code images); filled by Gson.
 */
public class ShareEntity {
    private String title;
    private String description;
    private String url;
    private String image;
    private String program_img;
    private String program_large_img;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getProgram_img() {
        return program_img;
    }

    public String getProgram_large_img() {
        return program_large_img;
    }
}
