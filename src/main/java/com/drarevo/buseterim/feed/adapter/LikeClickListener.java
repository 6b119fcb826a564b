/*
 * Logs a like analytics event, then calls likeFeed for the stored row position, which flips the
 * vote locally and sends the request.
 */
package com.drarevo.buseterim.feed.adapter;

import android.view.View;

import com.drarevo.buseterim.R;

final class LikeClickListener implements View.OnClickListener {

    final FeedAdapter adapter;
    final int position;

    LikeClickListener(FeedAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.analytics.trackEvent(adapter.context.getString(R.string.ga_screen_feed), adapter.context.getString(R.string.ga_like));
        adapter.likeFeed(position);
    }
}
