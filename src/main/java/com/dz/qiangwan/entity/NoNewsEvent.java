/*
 * Event carrying one message string, set in the constructor and exposed by getMsg.
 */
package com.dz.qiangwan.entity;

public class NoNewsEvent {
    private String msg;

    public NoNewsEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
