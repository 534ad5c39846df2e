/*
 * Stand-in for the SwiftPass payment SDK's PayPlugin (a billing service, not rebuilt here): the
 * payment is not made, so the order stays unpaid; it is only logged.
 */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.util.Log;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Log.i("PayPlugin", "unpaid");
    }
}
