package com.dz.qiangwan.bean;

/**
 * The order of an Alipay app payment (pay/alipay): the order text and its sign for PayTask.
 */
public class ZFBAppPayBean {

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
        private String orderInfo;
        private String order_sign;

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getOrder_sign() {
            return order_sign;
        }
    }
}
