package com.dz.qiangwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.dz.qiangwan.R;

/**
 * A list row that holds the row's own view and, to its right, the delete area (id holder) that
 * a horizontal swipe reveals. SilderListView hands the swipes to it.
 */
public class SliderView extends LinearLayout {

    private FrameLayout mViewContent;
    private View mHolder;
    private Scroller mScroller;
    private float mLastX;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mScroller = new Scroller(context);
        View.inflate(context, R.layout.view_slider, this);
        mViewContent = (FrameLayout) findViewById(R.id.view_content);
        mHolder = findViewById(R.id.holder);
    }

    public void setContentView(View view) {
        mViewContent.addView(view);
    }

    /**
     * Closes the row at once (for a row that is bound again).
     */
    public void shrink() {
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    boolean isOpen() {
        return getScrollX() != 0;
    }

    void close() {
        smoothScrollTo(0);
    }

    /**
     * Follows a horizontal swipe: left opens the delete area, right closes it; on release the row
     * settles open or closed, whichever is nearer.
     */
    void onRequireTouchEvent(MotionEvent event) {
        int holderWidth = mHolder.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                mLastX = event.getX();
                int scrollX = (int) (getScrollX() - dx);
                scrollTo(Math.max(0, Math.min(holderWidth, scrollX)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                smoothScrollTo(getScrollX() * 2 > holderWidth ? holderWidth : 0);
                break;
        }
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        mScroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
