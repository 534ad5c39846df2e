/*
 * Holds one page of payment records beside a payAccount value. Each record gives the time, the
 * amount paid and the payment way as strings.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * The recharge records (ucenter/rechargerecord): one page of the user's paid orders and the total paid.
 */
public class PayRecordSuccessBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payAccount;
        private List<PaylistBean> paylist;

        public String getPayAccount() {
            return payAccount;
        }

        public List<PaylistBean> getPaylist() {
            return paylist;
        }

        public static class PaylistBean {
            /**
             * Seconds since 1970, as text.
             */
            private String create_time;
            /**
             * pay_amount is text, so adding up records means parsing each amount first.
             */
            private String pay_amount;
            private String pay_way;

            public String getCreate_time() {
                return create_time;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public String getPay_way() {
                return pay_way;
            }
        }
    }
}
