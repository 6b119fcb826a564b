/*
 * Handles the like button on a FeedDetailFragment: it sends the ga_like analytics event, then
 * calls likeFeed, which flips the vote on screen and posts it.
 */
package com.drarevo.buseterim.feed.detail;

import android.view.View;

import com.drarevo.buseterim.R;

class LikeClickListener implements View.OnClickListener {
    final FeedDetailFragment owner;

    LikeClickListener(FeedDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.analytics.trackEvent(owner.getString(R.string.ga_screen_feed_content), owner.getString(R.string.ga_like));
        owner.likeFeed();
    }
}
