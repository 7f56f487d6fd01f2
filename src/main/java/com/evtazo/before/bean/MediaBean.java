package com.evtazo.before.core.custom.pics.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Parcelable wrapper around a single file path; only the path is written to and read from the
 * parcel.
 */
public class MediaBean implements Parcelable {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public MediaBean(String filePath) {
        this.filePath = filePath;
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
            return new MediaBean(source.readString());
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    /**
     * Video detection is by suffix only and is case-sensitive, so ".MP4" counts as not a video; a
     * null or empty path also returns false.
     */
    public boolean isVideoFile() {
        return !TextUtils.isEmpty(filePath) && filePath.endsWith(".mp4");
    }

}
