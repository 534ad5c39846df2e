/*
 * Event carrying one message string, fixed at construction, read through getMsg.
 */
package com.dz.qiangwan.entity;

public class IsDbOpenEvent {
    private String msg;

    public IsDbOpenEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
