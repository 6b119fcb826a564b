/*
 * Opens the comment screen for the feed shown in a FeedDetailFragment when the comment button is
 * tapped. It logs an analytics event, then starts CommentActivity with the feed id in the
 * "feed_id" extra.
 */
package com.drarevo.buseterim.feed.detail;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentClickListener implements View.OnClickListener {
    final FeedDetailFragment owner;

    CommentClickListener(FeedDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.analytics.trackEvent(owner.getString(R.string.ga_screen_feed_content), owner.getString(R.string.ga_like_list));
        Intent intent = new Intent(owner.getActivity(), CommentActivity.class);
        // owner.feed is always set here, because bindViews attaches this listener only after the
        // feed exists.
        intent.putExtra("feed_id", owner.feed.getId());
        owner.startActivity(intent);
    }
}
