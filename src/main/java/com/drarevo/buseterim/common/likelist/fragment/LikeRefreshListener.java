/*
 * Handles pull-to-refresh: shows the spinner, sets endReached so scroll paging waits, then
 * refetches from offset zero after clearing the list.
 */
package com.drarevo.buseterim.common.likelist.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class LikeRefreshListener implements OnRefreshListener {
    final LikeListFragment fragment;

    LikeRefreshListener(final LikeListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.endReached = true;
        fragment.fetchLikers(true);
    }
}
