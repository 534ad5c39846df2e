/*
 * Carries only the message of a registration attempt.
 */
package com.dz.qiangwan.bean;

/**
 * 注册结果 (login/register)
 */
public class RegistResultBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
