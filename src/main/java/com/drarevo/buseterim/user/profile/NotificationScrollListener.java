/*
 * Pages NotificationsFragment's list: a scroll asks for the next page once the last visible row is
 * within three of the end and the fragment's hasMore flag is false.
 */
package com.drarevo.buseterim.user.profile;

import android.widget.AbsListView;

class NotificationScrollListener implements AbsListView.OnScrollListener {
    final NotificationsFragment fragment;

    NotificationScrollListener(NotificationsFragment notificationsFragment) {
        fragment = notificationsFragment;
    }

    /**
     * Loads the next page when the list is scrolled near its end
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // With 20 rows, loading starts at last visible position 17; the flag is set true before
        // the request, so repeated scroll events don't send it twice.
        if (fragment.listView.getCount() != 0
                && fragment.listView.getLastVisiblePosition() >= fragment.listView.getCount() - 1 - 2
                && !(fragment.hasMore)) {
            fragment.hasMore = true;
            fragment.loadNotifications();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
