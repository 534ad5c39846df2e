/*
 * Stand-in for the JPush push SDK (not served by any registry): a push service is not rebuilt here,
 * so init only records that the app asked for it.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static Context initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = context.getApplicationContext();
    }
}
