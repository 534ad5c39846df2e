package com.dz.qiangwan.bean;

/**
 * The order of a scan payment (pay/lc_scanpay). No field of it is read.
 */
public class ScanPayBean {
}
