/*
 * On a swipe-to-refresh gesture, shows the spinner and reloads the travel list from offset zero,
 * clearing the current items first.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TravelListFragment fragment;

    RefreshListener(TravelListFragment travelListFragment) {
        this.fragment = travelListFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshLayout.setRefreshing(true);
        this.fragment.loadTravels(true);
    }
}
