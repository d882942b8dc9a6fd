// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (not served here), a small stand-in
// written from this app's calls: called when the user pulls the list down to refresh it.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
