package com.dz.qiangwan.bean;

/**
 * The result of claiming a gift (package/getpackage): data is the gift code.
 */
public class GetGiftBean {

    private String status;
    private String msg;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
