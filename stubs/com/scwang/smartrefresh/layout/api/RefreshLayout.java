/* Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app; not the library's code. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes on pull-down and loads more on pull-up. Every method returns the layout.
 */
public interface RefreshLayout {

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * Ends a load-more, so the next pull-up can start another.
     */
    RefreshLayout finishLoadMore();

    /**
     * Ends a refresh, so the next pull-down can start another.
     */
    RefreshLayout finishRefresh();
}
