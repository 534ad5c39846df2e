/*
 * Creates its own refresh header and load-more footer and drives both from onTouchEvent. A
 * downward drag at the top grows the header hint's layout height by the finger's travel divided by
 * 1.8. Releasing above 60 dp sets refreshing, holds the header at 60 dp and calls onRefresh;
 * otherwise the header collapses. An upward drag at the end adds to mFooterPull the same way, and
 * a release beyond 50 dp or a footer tap calls onLoadMore. Callers end each state with stopRefresh
 * or stopLoadMore, which do nothing when repeated.
 */
package com.dz.qiangwan.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more. It always has exactly one header view (the
 * refresh area, so data item 0 sits at position 1) and one footer view (the load-more area).
 * Pulling the header down past its height and letting go refreshes; pulling up at the end of the
 * list, or tapping the footer, loads more. The listener is told, and stopRefresh / stopLoadMore
 * end the states.
 */
public class XListView extends ListView {

    /**
     * Divides the finger's travel: a 90 px drag adds 50 px to the header height.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private final LinearLayout mHeaderView;
    private final TextView mHeaderHint;
    private final LinearLayout mFooterView;
    private final TextView mFooterHint;
    private final int mRefreshHeight;
    private final int mLoadMoreDelta;

    private IXListViewListener mListViewListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /**
     * -1 means no gesture is in progress; onTouchEvent then takes the current raw Y as the start,
     * which covers a gesture whose down it did not see.
     */
    private float mLastY = -1;
    /**
     * Pixels pulled up past the end of the list in the current gesture, after the 1.8 division; it
     * is reset on every release.
     */
    private int mFooterPull;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);
        mLoadMoreDelta = (int) (50 * density);

        mHeaderView = new LinearLayout(context);
        mHeaderHint = new TextView(context);
        mHeaderHint.setGravity(Gravity.CENTER);
        mHeaderHint.setText("下拉刷新");
        // The hint starts at height 0, so the header takes no space until pulled. Its layout
        // height is the pull state that getHeaderHeight reads.
        mHeaderView.addView(mHeaderHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added before any adapter can be set, as older ListView versions require for headers; the
        // header row is not selectable.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterHint = new TextView(context);
        mFooterHint.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        mFooterHint.setPadding(0, padding, 0, padding);
        mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The listener sits on the hint, so a tap only works while the hint is visible.
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
        // Load-more starts off: the footer view is present, but its hint stays hidden until
        // setPullLoadEnable(true).
        setPullLoadEnable(false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            mPullLoading = false;
            mFooterHint.setText("加载更多");
            mFooterHint.setVisibility(VISIBLE);
        } else {
            mFooterHint.setVisibility(GONE);
        }
    }

    /**
     * Hides the hint without changing mEnablePullLoad, so pulling up at the end can still start a
     * load.
     */
    public void hideFooterView() {
        mFooterHint.setVisibility(GONE);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText("加载更多");
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // This is a refresh pull: the list is at the top and the header is either already
                // pulled or moving down. Returning true skips ListView's own handling, so the list
                // does not scroll while the header grows.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight(Math.max(0, (int) (getHeaderHeight() + deltaY / OFFSET_RADIO)));
                    // At density 2, the hint switches to its release text above 120 px.
                    mHeaderHint.setText(getHeaderHeight() > mRefreshHeight ? "松开刷新" : "下拉刷新");
                    setSelection(0);
                    return true;
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (mFooterPull > 0 || deltaY < 0)) {
                    // The footer pull only counts here, and the list still scrolls through super.
                    // For example, a 180 px upward drag adds 100.
                    mFooterPull = Math.max(0, (int) (mFooterPull - deltaY / OFFSET_RADIO));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // Only a release with the top row showing settles the header. At density 2, a 150
                // px header snaps to 120 and refreshes, while a 100 px header collapses to 0.
                if (getFirstVisiblePosition() == 0 && !mPullRefreshing) {
                    if (mEnablePullRefresh && getHeaderHeight() > mRefreshHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在刷新...");
                        setHeaderHeight(mRefreshHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // At density 2 the footer pull must exceed 100 px; startLoadMore still checks that
                // load-more is enabled and idle.
                if (mFooterPull > mLoadMoreDelta) {
                    startLoadMore();
                }
                mFooterPull = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Stops taps and pulls from calling onLoadMore again during a load or while load-more is
        // disabled.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    /**
     * The header height lives only in the hint's layout params, which the touch code reads and
     * changes.
     */
    private int getHeaderHeight() {
        return mHeaderHint.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderHint.getLayoutParams();
        params.height = height;
        mHeaderHint.setLayoutParams(params);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
