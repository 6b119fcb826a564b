/*
 * Requests the next page of search results when the list nears its end. The activity's loadingMore
 * flag stops scrolling from starting another request until it clears.
 */
package com.drarevo.buseterim.user;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchUserActivity activity;

    SearchScrollListener(SearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visible, int total) {
        // load the next page when the last items become visible
        if (activity.listView.getCount() != 0 && (
                activity.listView.getLastVisiblePosition() >= (activity.listView.getCount() - 1) - 2)
                && (!activity.loadingMore)) {
            // With 20 rows the threshold is position 17, since (20 - 1) - 2 = 17.
            activity.loadingMore = true;
            activity.searchUsers(false);
        }
    }
}
