/*
 * Sets the refresh spinner to the single colorTheme color in its one constructor, which takes only
 * a Context.
 */
package com.dz.qiangwan.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dz.qiangwan.R;

/**
 * 使用主题色的 SwipeRefreshLayout
 */

public class QWSwipeRefreshLayout extends SwipeRefreshLayout {
    public QWSwipeRefreshLayout(Context context) {
        super(context);
        setColorSchemeColors(getResources().getColor(R.color.colorTheme));
    }

}
