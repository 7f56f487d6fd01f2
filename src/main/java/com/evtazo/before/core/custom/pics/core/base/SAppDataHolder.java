/*
 * Process-wide singleton that holds the shared CusToast and builds the media save folder path. The
 * nested holder class creates the instance lazily on the first getInstance() call, without
 * explicit locking.
 */
package com.evtazo.before.core.custom.pics.core.base;

import android.os.Environment;

import com.evtazo.before.core.custom.pics.core.custom.CusToast;

public class SAppDataHolder {
    private SAppDataHolder() {
    }

    private static class Holder {
        private static SAppDataHolder holder = new SAppDataHolder();
    }

    public static SAppDataHolder getInstance() {
        return SAppDataHolder.Holder.holder;
    }

    /**
     * @return SD卡应用的图片、视频等文件的保存路径，根据需要是否打斜杠
     */
    public String getFileSavePath() {
        // The external storage root plus a fixed folder name, with no trailing slash.
        return Environment.getExternalStorageDirectory() + "/suyun";
    }

    private CusToast cusToast;

    public CusToast getCusToast() {
        return cusToast;
    }

    public void setCusToast(CusToast cusToast) {
        this.cusToast = cusToast;
    }
}
