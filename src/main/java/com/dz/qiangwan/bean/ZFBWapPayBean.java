package com.dz.qiangwan.bean;

/**
 * The order of an Alipay web payment (pay/epay): the page the browser opens.
 */
public class ZFBWapPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_url;

        public String getPay_url() {
            return pay_url;
        }
    }
}
