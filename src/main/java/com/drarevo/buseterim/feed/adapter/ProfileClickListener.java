/*
 * Opens the poster's profile when a row's name area is tapped, by passing the feed's user id to
 * openProfile, which skips id "1".
 */
package com.drarevo.buseterim.feed.adapter;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener {

    final FeedAdapter adapter;
    final int position;

    ProfileClickListener(FeedAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.openProfile(adapter.feeds.get(position).getUser_id());
    }
}
