package com.dz.qiangwan.utils;

import java.util.Map;
import java.util.TreeMap;

public class RequestUtils {
    private static final String SIGN_KEY = "SIGN_SALT_PLACEHOLDER";

    /** The sign of a request: the parameters as k=v&k=v in key order, then the key, MD5 in hex. */
    public static String getRequestParamString(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return RequestUtil4Wowan.getMD5Str(sb.append(SIGN_KEY).toString());
    }
}
