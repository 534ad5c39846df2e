/*
 * On Lollipop and later, makes the window draw its own status bar background and sets it to the
 * given colour scaled toward black. Earlier versions are left unchanged.
 */
package com.dz.qiangwan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar: the colour darkened by statusBarAlpha (0 = the colour as it is,
 * 255 = black), always opaque.
 */
public class MyStatusBarUtil {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared, or setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    private static int calculateStatusColor(int color, int alpha) {
        // keep is the share of each channel that stays. For example, red 200 with alpha 51 gives
        // keep 0.8, so red becomes 160 (200*0.8+0.5, truncated); the +0.5 rounds to the nearest
        // value.
        float keep = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * keep + 0.5);
        int green = (int) (Color.green(color) * keep + 0.5);
        int blue = (int) (Color.blue(color) * keep + 0.5);
        return Color.rgb(red, green, blue);
    }
}
