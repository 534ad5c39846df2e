/*
 * Event carrying one message string, set once and read through getMsg.
 */
package com.dz.qiangwan.entity;

public class IsOnlineEvent {
    private String msg;

    public IsOnlineEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
