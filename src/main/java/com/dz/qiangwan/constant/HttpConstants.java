package com.dz.qiangwan.constant;

/**
 * 网络请求常量
 */
public class HttpConstants {
    /** The manifest versionName, set by MyApplication.onCreate; sent and signed with every request. */
    public static String VERSION;
}
