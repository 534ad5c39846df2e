/*
 * Holder for one uid string, set only in the constructor and never changed.
 */
package com.dz.qiangwan.entity;

/**
 * 微博登录成功后服务器给的用户id
 */
public class WeibologinUid {
    private String uid;

    public WeibologinUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
