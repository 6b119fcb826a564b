/*
 * Opens LikeListActivity from a row's like area, passing that feed's id as "feed_id" after logging
 * an analytics event.
 */
package com.drarevo.buseterim.feed.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;

final class LikeListClickListener implements View.OnClickListener {

    final FeedAdapter adapter;
    final int position;

    LikeListClickListener(FeedAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.analytics.trackEvent(adapter.context.getString(R.string.ga_screen_feed), adapter.context.getString(R.string.ga_like_list));

        Intent intent = new Intent(adapter.context, LikeListActivity.class);
        // The feed is read from adapter.feeds at tap time, using the position captured when the
        // row was bound.
        intent.putExtra("feed_id", adapter.feeds.get(position).getId());
        adapter.context.startActivity(intent);
    }
}
