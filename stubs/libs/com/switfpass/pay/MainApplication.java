/*
 * Stand-in for the SwiftPass payment SDK's MainApplication (a billing service, not rebuilt here):
 * the trade type constant of an in-app WeChat payment.
 */
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
