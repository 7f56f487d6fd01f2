/*
 * Wraps one private SharedPreferences file, named by SPNAME, in static getters and setters for ad
 * switches, unread counts, profile strings, version markers and app flags. init must run with the
 * Application first, because every accessor dereferences the static sp set there. Setters write
 * one key each through apply. logout clears the whole file with a blocking commit. Absent keys
 * read as 0 for numbers and "" for strings. Most booleans read as false, but first launch and push
 * read as true.
 */
package com.evtazo.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    /**
     * The preferences file name; changing it points every accessor at a different, empty store.
     */
    public static final String SPNAME = "COM_SUYUN_XIANGCHENG";
    static final String IGNORE_VERSION = "IGNORE_VERSION";
    static final String LAST_NOTICE_TIME = "LAST_NOTICE_TIME";
    /*聊天未读消息数*/
    public static final String IM_MSG_UN_READ_COUNT = "IM_MSG_UN_READ_COUNT";
    /**
     * 系统消息未读消息数
     */
    public static final String MSG_UN_READ_COUNT = "MSG_UN_READ_COUNT";
    public static final String AD_INDEX_OPEN = "AD_INDEX_OPEN";
    public static final String AD_USER_OPEN = "AD_USER_OPEN";
    public static final String AD_SIGN_OPEN = "AD_SIGN_OPEN";
    public static final String CID = "CID";
    /**
     * Null until init runs, and shared by all accessors.
     */
    public static SharedPreferences sp;


    /**
     * Ad values are stored as given and read back as 0 until first set.
     */
    public static void setAD_INDEX_OPEN(int type) {
        getEditor().putInt(AD_INDEX_OPEN, type).apply();
    }

    public static int getAD_INDEX_OPEN() {
        return getSp().getInt(AD_INDEX_OPEN, 0);
    }

    public static void setAD_USER_OPEN(int type) {
        getEditor().putInt(AD_USER_OPEN, type).apply();
    }

    public static int getAD_USER_OPEN() {
        return getSp().getInt(AD_USER_OPEN, 0);
    }

    public static void setAD_SIGN_OPEN(int type) {
        getEditor().putInt(AD_SIGN_OPEN, type).apply();
    }

    public static int getAD_SIGN_OPEN() {
        return getSp().getInt(AD_SIGN_OPEN, 0);
    }

    /**
     * Returns the field unchecked, so calls made before init fail with NullPointerException.
     */
    private static SharedPreferences getSp() {
        return sp;
    }

    /**
     * Each setter gets a fresh editor, so every key is written by its own apply.
     */
    private static SharedPreferences.Editor getEditor() {
        return getSp().edit();
    }

    public static void saveCID(String CID) {
        getEditor().putString(SPUtil.CID, CID).apply();
    }

    public static String getCID() {
        return getSp().getString(SPUtil.CID, "");
    }

    /**
     * Uses MODE_PRIVATE. Calling init again fetches the same file by name.
     */
    public static void init(Application application) {
        sp = application.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
    }


    /**
     * 清除所有数据
     */
    public static void logout() {
        // Removes every key, flags included, so after it getIsFirst and getPush read true again
        // and getPrivacy reads false. commit blocks until the write finishes.
        getEditor().clear().commit();
    }

    public static void saveIMMsgUnReadCount(int unReadCount) {
        getEditor().putInt(IM_MSG_UN_READ_COUNT, unReadCount).apply();
    }

    public static int getIMMsgUnReadCount() {
        return getSp().getInt(IM_MSG_UN_READ_COUNT, 0);
    }

    public static void saveSimpleMsgUnReadCount(int unReadCount) {
        getEditor().putInt(MSG_UN_READ_COUNT, unReadCount).apply();
    }

    public static int getSimpleMsgUnReadCount() {
        return getSp().getInt(MSG_UN_READ_COUNT, 0);
    }

    public static void setIgnoreVersion(String version) {
        getEditor().putString(IGNORE_VERSION, version).apply();
    }

    public static String getIgnoreVersion() {
        return getSp().getString(IGNORE_VERSION, "");
    }

    /**
     * Stored as a long; getLastNoticeTime returns 0 until it is set.
     */
    public static void setLastNoticeTime(long LastNoticeTime) {
        getEditor().putLong(LAST_NOTICE_TIME, LastNoticeTime).apply();
    }

    public static long getLastNoticeTime() {
        return getSp().getLong(LAST_NOTICE_TIME, 0);
    }

    private static final String userLevel = "userLevel";
    public static void saveUserLevel(int level){
        getEditor().putInt(userLevel,level).apply();
    }
    public static int getUserLevel(){
        return getSp().getInt(userLevel,0);
    }

    private static final String userId = "userId";

    /**
     * Writes the given string under the "userId" key; getUserLevel reads a separate int under
     * "userLevel".
     */
    public static void saveUserId(String userLevel) {
        getEditor().putString(userId, userLevel).apply();
    }

    public static String getUserId() {
        return getSp().getString(userId, "");
    }

    /**
     * 授权状态
     */
    private static final String Authorization_url = "Authorization";

    public static void saveAuthorization(boolean url) {
        getEditor().putBoolean(Authorization_url, url).apply();
    }

    /**
     * Returns false until saveAuthorization has stored a value.
     */
    public static boolean geAuthorization() {
        return getSp().getBoolean(Authorization_url, false);
    }

    /**
     * 电话号码
     */
    private static final String Moblie = "Moblie";

    public static void saveMoblie(String moblie) {
        getEditor().putString(Moblie, moblie).apply();
    }

    public static String getMoblie() {
        return getSp().getString(Moblie, "");
    }

    /**
     * 昵称
     */
    private static final String Nickname = "nickname";

    public static void savenickname(String icontypeName) {
        getEditor().putString(Nickname, icontypeName).apply();
    }

    public static String getnickname() {
        return getSp().getString(Nickname, "");
    }

    private static final String newVersion = "newVersion";

    public static void savenewVersion(String newVersion1) {
        getEditor().putString(newVersion, newVersion1).apply();
    }

    public static String getnewVersion() {
        return getSp().getString(newVersion, "");
    }

    private static final String istaobao = "istaobao";

    public static void savenIstaobao(boolean istaobao1) {
        getEditor().putBoolean(istaobao, istaobao1).apply();
    }

    public static boolean getnIstaobao() {
        return getSp().getBoolean(istaobao, false);
    }

    private static final String badgecount = "BadgeCount";

    public static void saveBadgeCount(int BadgeCount) {
        getEditor().putInt(badgecount,BadgeCount).apply();
    }

    public static int getBadgeCount() {
        return getSp().getInt(badgecount, 0);
    }

    private static final String icontypeName = "icontypeName";

    /**
     * Stored as an int under "icontypeName", with 0 returned when absent.
     */
    public static void savenIconTypeName(int icontypeNameData) {
        getEditor().putInt(icontypeName, icontypeNameData).apply();
    }

    public static int getIconTypeName() {
        return getSp().getInt(icontypeName, 0);
    }

    /**
     * The key is chosen by the caller and shares the file with the fixed keys, so passing one of
     * those key strings overwrites that entry.
     */
    public static void savenIconBoolean(String value, boolean data) {
        getEditor().putBoolean(value, data).apply();
    }

    public static boolean getIconTypeIconoolean(String value) {
        return getSp().getBoolean(value, false);
    }

    /**
     * 是否首次
     */
    private static final String isFrist = "isfrist";

    public static void saveIsFirst(boolean flag) {
        getEditor().putBoolean(isFrist, flag).apply();
    }

    /**
     * Defaults to true, so a fresh install reads as first launch until saveIsFirst(false) runs.
     */
    public static boolean getIsFirst() {
        return getSp().getBoolean(isFrist, true);
    }

    private static final String Privacy = "privacy";

    public static void savePrivacy(boolean flag) {
        getEditor().putBoolean(Privacy, flag).apply();
    }

    public static boolean getPrivacy() {
        return getSp().getBoolean(Privacy, false);
    }

    private static final String key_push = "set_push";

    public static void savePush(boolean flag) {
        getEditor().putBoolean(key_push, flag).apply();
    }

    /**
     * Push reads as enabled until savePush(false) is called.
     */
    public static boolean getPush() {
        return getSp().getBoolean(key_push, true);
    }

    private static final String DELECT = "delect";

    public static void saveDelect(boolean flag) {
        getEditor().putBoolean(DELECT, flag).apply();
    }

    public static boolean getDelect() {
        return getSp().getBoolean(DELECT, false);
    }

}
