/*
 * Holder for one uid string, set only in the constructor and never changed.
 */
package com.dz.qiangwan.entity;

/**
 * 微信登录成功后服务器给的用户id
 */
public class WeixinloginUid {
    private String uid;

    public WeixinloginUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
