package com.dz.qiangwan.bean;

/**
 * The order of a WeChat app payment (pay/wxapppay). pay_info is the XML the payment SDK takes.
 */
public class WXAppPayBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_info;

        public String getPay_info() {
            return pay_info;
        }
    }
}
