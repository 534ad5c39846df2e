/*
 * Holder for one uid string, set only in the constructor and never changed.
 */
package com.dz.qiangwan.entity;

/**
 * QQ登录成功后服务器给的用户id
 */
public class QQloginUid {
    private String uid;

    public QQloginUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
