/*
 * Asks FeedListFragment for the next page as the list nears its end, using the shared loading flag
 * so one position does not trigger repeated requests.
 */
package com.drarevo.buseterim.feed.detail;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {

    final FeedListFragment owner;

    ScrollListener(FeedListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //load more
        if (owner.listView.getCount() == 0)
            return;

        int lastVisible = owner.listView.getLastVisiblePosition();

        // Fires when the last visible row is within the final three, e.g. with 20 rows at position
        // 17 or later. loading is set before the call, so the scroll events that follow do not
        // request again.
        if (lastVisible >= owner.listView.getCount() - 1 - 2 && !owner.loading) {
            owner.loading = true;
            owner.loadFeeds(false);
        }
    }
}
