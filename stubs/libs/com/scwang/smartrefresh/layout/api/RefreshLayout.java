/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (not served by any registry): the
 * layout that is handed to the refresh and load-more listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
