/*
 * Stand-in for youth Banner 1.x's Transformer (not served by any registry): page animations.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    /** The page leaving shrinks away, the page coming in grows to full size. */
    public static final ViewPager.PageTransformer ScaleInOut = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            float scale = Math.max(0f, 1f - Math.abs(position));
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };
}
