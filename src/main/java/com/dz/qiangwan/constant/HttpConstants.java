package com.dz.qiangwan.constant;

/**
 * 网络请求常量
 */
public class HttpConstants {
    /** The manifest versionName, set by MyApplication.onCreate; sent and signed with every request. */
    public static String VERSION;
    /** Shown when a request gets no answer from the server (no network, a timeout, an HTTP error). */
    public static final String NET_ERROR = "网络连接失败";
}
