/*
 * Reads and writes typed values in private SharedPreferences files, taken from the application
 * context that Utils.getApp() returns. Each overload without spName forwards to its spName form
 * with the file name DEFAULT, so both forms share one store. Getters return the supplied default
 * when the key is absent. Setters open a fresh editor on each call and write synchronously.
 */
package com.evtazo.utils.download;

import android.content.Context;

public final class SharedPreferenceUtils {

    private SharedPreferenceUtils() {
        throw new IllegalStateException();
    }

    /**
     * File name used by every overload that takes no spName; values written through one form can
     * be read back through the other.
     */
    private static final String DEFAULT = "SP_Default";


    public static int getInt(final String key, final int defValue) {
        return getInt(DEFAULT, key, defValue);
    }

    public static int getInt(final String spName, final String key, final int defValue) {
        // getSharedPreferences caches the instance per name within the process, so fetching it on
        // each access does not reread the file. If a key was stored under a different type, the
        // typed getter throws ClassCastException instead of returning defValue.
        return Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static float getFloat(final String key, final float defValue) {
        return getFloat(DEFAULT, key, defValue);
    }

    public static float getFloat(final String spName, final String key, final float defValue) {
        return Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).getFloat(key, defValue);
    }


    public static long getLong(final String key, final long defValue) {
        return getLong(DEFAULT, key, defValue);
    }

    public static long getLong(final String spName, final String key, final long defValue) {
        return Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static boolean getBoolean(final String key, final boolean defValue) {
        return getBoolean(DEFAULT, key, defValue);
    }

    public static boolean getBoolean(final String spName, final String key, final boolean defValue) {
        return Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }


    public static String getString(final String key, final String defValue) {
        return getString(DEFAULT, key, defValue);
    }

    public static String getString(final String spName, final String key, final String defValue) {
        // When the key is missing, a null defValue comes back as null.
        return Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, defValue);
    }


    public static boolean putInt(final String key, final int value) {
        return putInt(DEFAULT, key, value);
    }

    public static boolean putInt(final String spName, final String key, final int value) {
        // commit() writes to disk on the calling thread before returning. Its result is what the
        // caller receives: true on success and false if the write fails.
        return Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static boolean putFloat(final String key, final float value) {
        return putFloat(DEFAULT, key, value);
    }

    public static boolean putFloat(final String spName, final String key, final float value) {
        return Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putFloat(key, value).commit();
    }

    public static boolean putLong(final String key, final long value) {
        return putLong(DEFAULT, key, value);
    }

    public static boolean putLong(final String spName, final String key, final long value) {
        return Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }


    public static boolean putBoolean(final String key, final boolean value) {
        return putBoolean(DEFAULT, key, value);
    }

    public static boolean putBoolean(final String spName, final String key, final boolean value) {
        return Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean putString(final String key, final String value) {
        return putString(DEFAULT, key, value);
    }

    /**
     * Storing a null value removes the key, so a later getString returns defValue.
     */
    public static boolean putString(final String spName, final String key, final String value) {
        return Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

}
