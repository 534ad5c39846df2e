/*
 * Carries only the message of a failed code request.
 */
package com.dz.qiangwan.bean;

/**
 * 发送验证码失败 (common/sendcode)
 */
public class VerifyCodeBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
