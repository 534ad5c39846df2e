/*
 * Moves the first inflated child with translationY while the scroll view cannot scroll any further
 * in the drag's direction. dispatchTouchEvent sees every event before ScrollView does. While the
 * content is offset it consumes moves itself and cancels ScrollView's own gesture once. On release
 * it animates the offset back to zero over 300 ms.
 */
package com.dz.qiangwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that lets its content be pulled past the top or bottom edge (by half the finger's
 * travel) and springs it back on release.
 */
public class FlexibleScrollView extends ScrollView {

    private View mContentView;
    private float mLastY;
    private boolean mBouncing;

    public FlexibleScrollView(Context context) {
        super(context);
    }

    public FlexibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no child there is nothing to move, so touches pass straight through.
        if (mContentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mBouncing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                float translation = mContentView.getTranslationY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                // Starts a pull when the view is at an edge and the finger moves away from it, and
                // keeps following while the content is already offset. For example, at the top
                // with offset 40 and a move of -20, the offset becomes 30.
                if ((atTop && (dy > 0 || translation > 0)) || (atBottom && (dy < 0 || translation < 0))) {
                    float next = translation + dy / 2;
                    // Stops at zero when the offset would cross to the other side, so pulling back
                    // never pushes the content past its rest place.
                    if ((translation > 0 && next < 0) || (translation < 0 && next > 0)) {
                        next = 0;
                    }
                    if (next != 0 || translation != 0) {
                        mContentView.setTranslationY(next);
                        // On the first bounce move, ScrollView gets a cancel so it drops its own
                        // drag state instead of scrolling as well.
                        if (!mBouncing) {
                            mBouncing = true;
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mContentView.getTranslationY() != 0) {
                    mContentView.animate().translationY(0).setDuration(300).start();
                }
                // Consumes the release of a bouncing gesture; ScrollView already got a cancel and
                // gets nothing more for this gesture.
                if (mBouncing) {
                    mBouncing = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
