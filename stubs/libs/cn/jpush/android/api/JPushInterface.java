/*
 * Stand-in for the JPush push SDK (not served by any registry): a push service is not rebuilt here,
 * so its calls do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
