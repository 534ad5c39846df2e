package com.dz.qiangwan.constant;

public class EventMsg {
    private String msg;

    public EventMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
