/*
 * Plain mutable holder for a status string, a message, an online flag and one DataBean of integer
 * values, each field exposed only by its getter and setter with no checks.
 */
package com.dz.qiangwan.bean;

public class PayOnoffBean {

    private String msg;
    private String status;
    /**
     * A primitive, so it reads false when never set.
     */
    private boolean online;
    /**
     * Null until setData is called, so getData().getWx_app() throws NullPointerException on an
     * unset object.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Kept as a String, so compare it with equals rather than ==.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Seven int fields; each starts at 0 until its setter runs, so an unset value can't be told
     * apart from an explicit 0.
     */
    public static class DataBean {

        private int alipay_app;
        private int alipay_web;
        private int alipay_scand;
        private int jd_web;
        private int wx_app;
        private int wx_scand;
        private int wx_web;

        public int getAlipay_app() {
            return alipay_app;
        }

        public void setAlipay_app(int alipay_app) {
            this.alipay_app = alipay_app;
        }

        public int getAlipay_web() {
            return alipay_web;
        }

        public void setAlipay_web(int alipay_web) {
            this.alipay_web = alipay_web;
        }

        public int getAlipay_scand() {
            return alipay_scand;
        }

        public void setAlipay_scand(int alipay_scand) {
            this.alipay_scand = alipay_scand;
        }

        public int getJd_web() {
            return jd_web;
        }

        public void setJd_web(int jd_web) {
            this.jd_web = jd_web;
        }

        public int getWx_app() {
            return wx_app;
        }

        public void setWx_app(int wx_app) {
            this.wx_app = wx_app;
        }

        public int getWx_scand() {
            return wx_scand;
        }

        public void setWx_scand(int wx_scand) {
            this.wx_scand = wx_scand;
        }

        public int getWx_web() {
            return wx_web;
        }

        public void setWx_web(int wx_web) {
            this.wx_web = wx_web;
        }
    }
}
