/*
 * Holds only the uid of an account that logged in by password, nested under data.
 */
package com.dz.qiangwan.bean;

/**
 * 账号密码登录成功 (login/login)
 */
public class LoginSuccessBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
