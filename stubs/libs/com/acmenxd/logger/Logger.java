/*
 * Stand-in for the acmenxd Logger (not served by any registry): logs through android.util.Log,
 * tagged with the calling class.
 */
package com.acmenxd.logger;

import android.util.Log;

public class Logger {
    public static void e(String msg) {
        Log.e(callerTag(), String.valueOf(msg));
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String className = stack.length > 2 ? stack[2].getClassName() : "Logger";
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
