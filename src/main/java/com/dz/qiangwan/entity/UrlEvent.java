/*
 * Event carrying one message string, set at construction and read through getMsg.
 */
package com.dz.qiangwan.entity;

public class UrlEvent {
    private String msg;

    public UrlEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
