/*
 * Event carrying one message string; the models post it with the server's msg text.
 */
package com.dz.qiangwan.entity;

public class MsgEvent {
    private String msg;

    public MsgEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
