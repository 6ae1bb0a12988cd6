// Stands in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout, not served): the type its
// listeners are handed; small working replacement, see SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's interface declares finishRefresh, finishLoadMore and more.
 */
public interface RefreshLayout {
}
