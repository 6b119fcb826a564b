/*
 * Requests the next page of likes when the profile grid is scrolled to its end, using the
 * fragment's loading flag so only one request runs at a time.
 */
package com.drarevo.buseterim.user.profile;

import android.widget.AbsListView;

class ProfileScrollListener implements AbsListView.OnScrollListener {

    final ProfileFragment2 fragment;

    ProfileScrollListener(ProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int first_visible_item, int visible_item_count, int total_item_count) {
        if (fragment.gridView.getCount() != 0) {
            // For example with 30 items, showing items 20 to 28 gives 29 >= 29 and starts a load.
            if (first_visible_item + visible_item_count >= total_item_count - 1 &&
                    !fragment.loading) {
                fragment.loading = true;
                fragment.loadProfile(false);
            }
        }
    }
}
