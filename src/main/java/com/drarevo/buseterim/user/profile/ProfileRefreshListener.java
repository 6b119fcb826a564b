/*
 * Swipe-to-refresh handler for ProfileFragment2 that keeps the spinner showing and calls
 * loadProfile(true) on the fragment when the user pulls down.
 */
package com.drarevo.buseterim.user.profile;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class ProfileRefreshListener implements OnRefreshListener {

    final ProfileFragment2 fragment;

    ProfileRefreshListener(ProfileFragment2 profileFragment2) {
        fragment = profileFragment2;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadProfile(true);
    }
}
