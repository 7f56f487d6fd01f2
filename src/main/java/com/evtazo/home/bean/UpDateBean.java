/*
 * Plain holder for app update information: status, newest and minimum version strings, package
 * name, download URL and update text, plus two int fields, gx and isforce. No method here compares
 * versions or checks any value. Unset strings stay null and unset ints stay 0.
 */
package com.evtazo.home.bean;

public class UpDateBean {

    /**
     * Status is kept as a raw string and never parsed here.
     */
    private String status;

    private String newversion;  // 最新版本

    private String packagename;

    private String minversion;  //最低代码版本

    private String downloadurl; //下载地址

    private String content;     //更新内容

    private int gx;

    /**
     * Like gx, this int is 0 until set, so a missing value reads the same as an explicit 0.
     */
    private int isforce;
    public int getIsforce() {
        return isforce;
    }

    public void setIsforce(int isforce) {
        this.isforce = isforce;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getNewversion() {
        return newversion;
    }

    public void setNewversion(String newversion) {
        this.newversion = newversion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMinversion() {
        return minversion;
    }

    public void setMinversion(String minversion) {
        this.minversion = minversion;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public int getGx() {
        return gx;
    }

    public void setGx(int gx) {
        this.gx = gx;
    }
}
