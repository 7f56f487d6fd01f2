/*
 * Holds one media entry for a list: a file path, an optional pixel width and height, and an
 * in-memory selection flag, and can be passed through a Parcel. A bean read back from a parcel is
 * built by the one-argument constructor, so its width and height are 0 and select is false.
 */
package com.evtazo.before.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Parcelable wrapper around a single file path, with the picture's size and its selection in a
 * share list; only the path is written to and read from the parcel.
 */
public class MediaBean implements Parcelable {
    private String filePath;
    private int width;
    private int height;
    private boolean select;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public MediaBean(String filePath) {
        this.filePath = filePath;
    }

    public MediaBean(String filePath, int width, int height) {
        this.filePath = filePath;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel source) {
            // Reads the single string that writeToParcel writes, so the read and write sequences
            // must stay in step if fields are added.
            return new MediaBean(source.readString());
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    public boolean isVideoFile() {
        // Only a path ending in lower-case ".mp4" counts as video, so "clip.MP4" and "clip.mov"
        // return false, as do null and empty paths.
        return !TextUtils.isEmpty(filePath) && filePath.endsWith(".mp4");
    }

}
