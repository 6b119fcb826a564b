/*
 * Gives the row's comment-count area the same action as the comment button: it logs an analytics
 * event and starts CommentActivity with the feed id, read from adapter.feeds at the stored
 * position, under "feed_id".
 */
package com.drarevo.buseterim.feed.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

final class CommentsRowClickListener implements View.OnClickListener {

    final FeedAdapter adapter;
    final int position;

    CommentsRowClickListener(FeedAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.analytics.trackEvent(adapter.context.getString(R.string.ga_screen_feed), adapter.context.getString(R.string.ga_like_list));

        Intent intent = new Intent(adapter.context, CommentActivity.class);
        // The id is read from the live list when tapped, not when the row was bound.
        intent.putExtra("feed_id", adapter.feeds.get(position).getId());
        adapter.context.startActivity(intent);
    }
}
