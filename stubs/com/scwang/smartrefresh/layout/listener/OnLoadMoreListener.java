/* Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app; not the library's code. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a pull-up at the end of the content asks for more.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
