package com.dz.qiangwan.bean;

/**
 * 支付宝网页支付下单结果 (pay/epay): the page the browser opens.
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
