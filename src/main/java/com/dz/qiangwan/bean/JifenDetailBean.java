package com.dz.qiangwan.bean;

import java.util.List;

/**
 * The points history (ucenter/jifendetail): one page of the user's points history.
 */
public class JifenDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Seconds since 1970, as text.
         */
        private String ctime;
        private String amount;
        private String jf_name;

        public String getCtime() {
            return ctime;
        }

        public String getAmount() {
            return amount;
        }

        public String getJf_name() {
            return jf_name;
        }
    }
}
