/*
 * Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt here). pay() always
 * answers that the order was NOT paid (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks like the real payment flow; answers the result string for the order. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
