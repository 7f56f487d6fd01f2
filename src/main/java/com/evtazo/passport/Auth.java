/*
 * Keeps login state in one private SharedPreferences file named by KEY_AUTH: an auth token, a
 * token-user string, a member string and an integer user level. Each setter writes a single key
 * and commits it synchronously, and each getter reads it back, falling back to an empty string or,
 * for the level, to 1. isLogined derives the logged-in state from the token alone. clearAuth wipes
 * every key in the file at once, so all four values reset together.
 */
package com.evtazo.passport;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class Auth {

    /**
     * Used as the preferences file name rather than as an entry key; every other constant here
     * names an entry inside this one file.
     */
    private static final String KEY_AUTH = "KEY_AUTH";
    private static final String KEY_USER_LEVEL = "KEY_USER_LEVEL";
    private static final String KEY_XC_MEMBER = "KEY_XC_MEMBER";


    /**
     * Yields 1 when no level was ever stored or after clearAuth has emptied the file.
     */
    public static int getUser_level(Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY_AUTH, Context.MODE_PRIVATE);
        return sp.getInt(KEY_USER_LEVEL, 1);
    }
    public static void setUser_level(Context context, int user_level) {
        // With a null context nothing is written; the string getters likewise answer "" for a null
        // context.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(KEY_AUTH, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                // commit blocks until the write is persisted, so a read right after this call sees
                // the new value.
                editor.putInt(KEY_USER_LEVEL, user_level).commit();
            }
        }
    }

    public static void setXcMember(Context context, String xc_member) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(KEY_AUTH, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                editor.putString(KEY_XC_MEMBER, xc_member).commit();
            }
        }
    }
    public static String xcMember(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(KEY_AUTH,
                    Context.MODE_PRIVATE);
            if (sp != null) {
                // "" when the member string has never been set.
                return sp.getString(KEY_XC_MEMBER, "");
            }
        }
        return "";
    }

    private static final String KEY_AUTH_TOKEN = "KEY_AUTH_TOKEN";

    public static String token(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(KEY_AUTH,
                    Context.MODE_PRIVATE);
            if (sp != null) {
                // "" when no token is stored, which isLogined reads as logged out.
                return sp.getString(KEY_AUTH_TOKEN, "");
            }
        }
        return "";
    }

    public static void setToken(Context context, String token) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(KEY_AUTH, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                editor.putString(KEY_AUTH_TOKEN, token);
                editor.commit();
            }
        }
    }

    /**
     * Clears token, token user, member and level together because they share the file; afterwards
     * isLogined returns false and getUser_level returns 1.
     */
    public static void clearAuth(Context context){
        if (context != null){
            SharedPreferences sp = context.getSharedPreferences(KEY_AUTH, Context.MODE_PRIVATE);
            if (sp != null){
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();
            }
        }
    }

    private static final String KEY_AUTH_TOKEN_USER = "KEY_AUTH_TOKEN_USER";

    public static String tokenUser(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(KEY_AUTH, Context.MODE_PRIVATE);
            return sp.getString(KEY_AUTH_TOKEN_USER, "");
        }
        return "";
    }

    public static void setTokenUser(Context context, String token) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(KEY_AUTH, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                editor.putString(KEY_AUTH_TOKEN_USER, token);
                editor.commit();
            }
        }
    }

    /**
     * Only the token decides: a stored token user without a token still counts as logged out, and
     * any non-empty token text counts as logged in.
     */
    public static boolean isLogined(Context context){
        return !TextUtils.isEmpty(token(context));
    }
}
