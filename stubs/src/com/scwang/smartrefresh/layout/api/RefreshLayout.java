/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout, not served): the
 * served 2.x RefreshLayout interface (finishRefresh, finishLoadMore, setEnableLoadMore, ...) under the 1.x
 * name that the listeners receive. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
