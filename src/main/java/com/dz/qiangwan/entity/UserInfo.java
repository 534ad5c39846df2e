/*
 * Holds a uid fixed at construction and an icon URL that stays null until setuIcon runs;
 * CenterFragment falls back to the server icon while it is null.
 */
package com.dz.qiangwan.entity;

/**
 * The logged-in user.
 */
public class UserInfo {
    private String uid;
    private String uIcon;

    public UserInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getuIcon() {
        return uIcon;
    }

    public void setuIcon(String uIcon) {
        this.uIcon = uIcon;
    }
}
