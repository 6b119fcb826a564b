/*
 * Drives paging for the travel list. On every scroll callback it checks how close the last visible
 * row is to the end and asks the fragment to load another page, using the fragment's loading flag
 * and refresh state as shared guards.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import android.widget.AbsListView;

class TravelScrollListener implements AbsListView.OnScrollListener {
    final TravelListFragment fragment;

    TravelScrollListener(TravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page when the last visible row is within two rows of the end
        if (fragment.listView.getCount() != 0) {
            // With 20 rows the threshold is 20 - 1 - 2 = 17, so a last visible position of 17, 18
            // or 19 triggers a load. It is skipped while a load is running or a pull-to-refresh is
            // active.
            if (fragment.listView.getLastVisiblePosition() >= fragment.listView.getCount() - 1
                    - 2 && !fragment.loading && !fragment.refreshLayout.isRefreshing()) {
                // Set before loadTravels so the scroll callbacks that follow during the request do
                // not start a second load; this listener never clears the flag.
                fragment.loading = true;
                fragment.loadTravels(false);
            }
        }
    }
}
