/*
 * Sends msg to Android's error log under the given tag.
 */
package com.dz.qiangwan.utils;

import android.util.Log;

public class MCLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
