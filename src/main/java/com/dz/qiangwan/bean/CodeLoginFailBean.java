/*
 * Carries only a code-login failure message, set once by the constructor.
 */
package com.dz.qiangwan.bean;

/**
 * 验证码登录失败 (login/codelogin, status other than 1)
 */
public class CodeLoginFailBean {

    private String msg;

    public CodeLoginFailBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
