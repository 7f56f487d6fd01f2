/*
 * Process-wide singleton holding shared app objects: an OkHttpClient, a CusToast and a compValue
 * read from preferences. The nested holder class creates the instance on the first getInstance
 * call, and the JVM's class initialization makes that thread-safe. The client and toast stay null
 * until their setters run, and compValue stays 0 until initCompValue runs.
 */
package com.evtazo.before.core.base;

import android.content.Context;
import android.os.Environment;

import com.evtazo.before.core.custom.CusToast;
import com.evtazo.before.core.util.SPUtils;

import okhttp3.OkHttpClient;

public class SAppDataHolder {

    private SAppDataHolder() {
    }

    private static class Holder{
        private static SAppDataHolder holder = new SAppDataHolder();
    }

    public static SAppDataHolder getInstance(){
        return Holder.holder;
    }

    private OkHttpClient httpClient;
    public OkHttpClient getHttpClient() {
        return httpClient;
    }
    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    private int compValue;

    //从SP读取comp_value，默认76
    public void initCompValue(Context context) {
        // Falls back to 76 when no comp_value entry is stored.
        compValue = (int) SPUtils.getSp(context, "comp_value", 76);
    }

    public int getCompValue() {
        return compValue;
    }

    /**
     * 文件保存目录
     */
    public String getFileSavePath(){
        // Builds a path under the external storage root; nothing here creates the directory.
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
