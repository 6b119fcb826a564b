package com.drarevo.buseterim.utils.ui.swiperefresh;

/**
 * Told by SwipeRefreshLayoutBottom when the user has pulled its list up far enough to refresh.
 */
public interface SwipeRefreshCallback {
    void onRefresh();
}
