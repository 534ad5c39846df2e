/*
 * Holds the account that a code login signed into, its id and phone, nested under data as in the
 * answer.
 */
package com.dz.qiangwan.bean;

/**
 * 验证码登录成功 (login/codelogin, status 1)
 */
public class CodeLoginSuccessBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String phone;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }
    }
}
