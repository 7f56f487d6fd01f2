/*
 * Singleton holding the current user's id and level, both 0 until set; the nested holder creates
 * the instance on the first getInstance call.
 */
package com.evtazo.before.core.base;

public class UserInfoHolder {

    private int myUserId;
    private int myUserLevel;

    /**
     * The constructor is package-private, so classes in this package can still create instances
     * separate from the shared one.
     */
    UserInfoHolder() {
    }

    private static class Holder{
        private static UserInfoHolder holder = new UserInfoHolder();
    }

    public static UserInfoHolder getInstance(){
        return Holder.holder;
    }

    public int getMyUserLevel() {
        return myUserLevel;
    }

    public void setMyUserLevel(int myUserLevel) {
        this.myUserLevel = myUserLevel;
    }

    public int getMyUserId() {
        return myUserId;
    }

    public void setMyUserId(int myUserId) {
        this.myUserId = myUserId;
    }

}
