// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served here), a small stand-in written
// from this app's calls: what a refresh or load-more listener is handed to end that state.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMoreWithNoMoreData();
}
