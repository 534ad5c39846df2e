package com.dz.qiangwan.bean;

/**
 * 绑定/验证/换绑手机的结果 (ucenter/editphone, verifyphone, changebind)
 */
public class BindPhoneBean {

    private String msg;
    private String status;

    /** A failure with its message; the status stays unset, so it is not "1". */
    public BindPhoneBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }
}
