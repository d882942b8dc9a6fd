// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (not served here), a small stand-in
// written from this app's calls: called when the user pulls the list up past its end for more.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
