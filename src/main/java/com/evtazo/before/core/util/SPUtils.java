/*
 * Stores and reads single values in the app's private SharedPreferences file, which is named after
 * the package name. Both accessors pick the typed put or get from the simple class name of a boxed
 * value. cleanAllSP wipes that same file.
 */
package com.evtazo.before.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    public static void setSP(Context context, String key, Object content) {
        // Only String, Integer, Boolean, Float and Long match; any other type reaches apply() with
        // nothing written, and a null content throws at getClass().
        String type = content.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if ("String".equals(type)) {
            edit.putString(key, (String) content);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) content);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) content);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) content);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) content);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the new value is visible to later reads straight away.
        edit.apply();
    }

    public static Object getSp(Context context, String key, Object def) {
        // The default's type decides which getter runs, so passing an Integer default for a key
        // saved as a Long makes getInt throw ClassCastException.
        String type = def.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) def);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) def);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) def);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) def);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) def);
        }
        // Reached for unsupported default types; in the other cases callers cast the returned
        // Object to the type of def.
        return null;
    }

    public static void cleanAllSP(Context context){
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Removes every key in the package-named file, including keys written there by other code.
        edit.clear();
        edit.apply();
    }
}
