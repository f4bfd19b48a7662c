/* Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app; not the library's code. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a pull-down asks for a refresh.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
