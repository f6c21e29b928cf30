// Replacement for SmartRefreshLayout 1.x (not served by any registry here): called when the user
// pulls the content up at its end, or scrolls a list to its end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
