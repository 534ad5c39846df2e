package com.dz.qiangwan.bean;

/**
 * 绑定/验证/换绑手机的结果 (ucenter/editphone, verifyphone, changebind)
 */
public class BindPhoneBean {

    private String msg;
    private String status;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }
}
