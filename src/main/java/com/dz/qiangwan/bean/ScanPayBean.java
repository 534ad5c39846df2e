package com.dz.qiangwan.bean;

/**
 * 扫码支付下单结果 (pay/lc_scanpay). No field of it is read.
 */
public class ScanPayBean {
}
