/*
 * Creates and shows a toast with the given text and duration in one call.
 */
package com.dz.qiangwan.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
