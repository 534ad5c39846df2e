/*
 * Stand-in for SmartRefreshLayout 1.x (not served by any registry): a layout around one content
 * view. Pulling the content down while it is at its top starts a refresh, pulling it up while it is
 * at its end starts a load-more; the matching listener is called and a spinner shows at that edge
 * until finishRefresh() / finishLoadmore() is called.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private ProgressBar header;
    private ProgressBar footer;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        // Plain indeterminate spinners stand in for the library's header and footer views; while
        // pulling, only the content moves, by half the finger's travel.
        header = edgeSpinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = edgeSpinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar edgeSpinner(int gravity) {
        ProgressBar spinner = new ProgressBar(getContext());
        spinner.setIndeterminate(true);
        spinner.setVisibility(GONE);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(spinner, new LayoutParams(size, size, gravity));
        return spinner;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (content != null && Math.abs(dy) > touchSlop
                        && ((dy > 0 && !content.canScrollVertically(-1))
                        || (dy < 0 && !content.canScrollVertically(1)))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (content != null) {
                    content.setTranslationY((ev.getY() - downY) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                release(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_CANCEL:
                release(0);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release(float dy) {
        dragging = false;
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
        if (refreshing || loading) {
            return;
        }
        if (dy >= triggerDistance && refreshListener != null) {
            refreshing = true;
            header.setVisibility(VISIBLE);
            header.bringToFront();
            refreshListener.onRefresh(this);
        } else if (dy <= -triggerDistance && loadmoreListener != null) {
            loading = true;
            footer.setVisibility(VISIBLE);
            footer.bringToFront();
            loadmoreListener.onLoadmore(this);
        }
    }
}
