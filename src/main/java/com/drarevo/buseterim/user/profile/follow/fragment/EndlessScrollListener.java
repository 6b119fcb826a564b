/*
 * Asks the owning follow-list screen for its next page as scrolling nears the end of the list,
 * using the screen's shared loading flag so that only one request runs at a time.
 */
package com.drarevo.buseterim.user.profile.follow.fragment;

import android.widget.AbsListView;

class EndlessScrollListener implements AbsListView.OnScrollListener {
    final FollowListActivty activity;

    EndlessScrollListener(FollowListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.listView.getCount() == 0)
            return;

        // Load the next page when within the last few rows
        if (activity.listView.getLastVisiblePosition() >= activity.listView.getCount() - 1 - 2 && !activity.loading) {
            activity.loading = true;
            activity.loadFollows(false);
        }
    }
}
