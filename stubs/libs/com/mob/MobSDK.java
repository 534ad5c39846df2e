/*
 * Stand-in for MobSDK (ShareSDK's core; not served by any registry): init keeps the application
 * context.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
