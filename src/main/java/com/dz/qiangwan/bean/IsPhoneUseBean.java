/*
 * Carries the message and status text of a phone-number check. status is a string, so a test
 * compares it with "1" and not with 1.
 */
package com.dz.qiangwan.bean;

/**
 * 手机号是否可以注册 (common/exitphone), status "1": 可以
 */
public class IsPhoneUseBean {

    private String msg;
    private String status;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }
}
