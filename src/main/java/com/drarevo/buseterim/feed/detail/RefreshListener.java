/*
 * Pull-to-refresh handler for FeedListFragment: it shows the spinner and reloads from the first
 * page, and the fragment's response and failure callbacks stop it.
 */
package com.drarevo.buseterim.feed.detail;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FeedListFragment owner;

    RefreshListener(FeedListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadFeeds(true);
    }
}
