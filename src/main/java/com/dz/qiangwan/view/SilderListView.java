/*
 * Decides for each gesture whether it scrolls the list or slides one SliderView row. On down,
 * onInterceptTouchEvent finds the row under the finger, closes a different row that was open, and
 * starts tracking on the new one. Once a move goes beyond the touch slop and further sideways than
 * vertically, the list takes the gesture and passes every later event to that row until up or
 * cancel.
 */
package com.dz.qiangwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView of SliderView rows: a horizontal swipe on a row goes to that row (opening or closing
 * its delete area) instead of scrolling the list; touching another row closes an open one.
 */
public class SilderListView extends ListView {

    private final int mTouchSlop;
    /**
     * The row the current gesture started on, or null if it started outside a SliderView. It keeps
     * this value after the gesture so the next down can close the row.
     */
    private SliderView mFocusedItem;
    private float mDownX;
    private float mDownY;
    private boolean mSliding;

    public SilderListView(Context context) {
        this(context, null);
    }

    public SilderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                SliderView item = null;
                int position = pointToPosition((int) mDownX, (int) mDownY);
                if (position != INVALID_POSITION) {
                    // pointToPosition gives an adapter position, so the first visible position is
                    // subtracted to get the child index.
                    View child = getChildAt(position - getFirstVisiblePosition());
                    if (child instanceof SliderView) {
                        item = (SliderView) child;
                    }
                }
                if (mFocusedItem != null && mFocusedItem != item && mFocusedItem.isOpen()) {
                    mFocusedItem.close();
                }
                mFocusedItem = item;
                if (item != null) {
                    item.onRequireTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture away from child views; later events reach
                // onTouchEvent with mSliding already set.
                if (startsSliding(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached when the list itself was handling the gesture. ListView gets a cancel so it
        // stops its own scroll or press before sliding takes over.
        if (!mSliding && ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSliding(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        if (mSliding) {
            // mFocusedItem is not null here, because startsSliding only sets mSliding when a row
            // was found.
            mFocusedItem.onRequireTouchEvent(ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mSliding = false;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startsSliding(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // With a slop of 8, a move of 20 px sideways and 5 px down starts sliding, while 20 px
        // sideways and 30 px down does not. The flag then stays set until up, cancel or the next
        // down.
        if (mFocusedItem != null && !mSliding && dx > mTouchSlop && dx > dy) {
            mSliding = true;
        }
        return mSliding;
    }
}
