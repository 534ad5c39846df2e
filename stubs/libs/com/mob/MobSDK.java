/*
 * Stand-in for MobSDK (ShareSDK's core; not served by any registry): init does nothing.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context ctx) {
    }
}
