/*
 * Chooses the share dialog for a row by its poster's user id. A user id of "1" gets
 * ShareOwnFeedDialog with only the description and photo; any other id gets ShareFeedDialog, which
 * also receives the user and feed ids.
 */
package com.drarevo.buseterim.feed.adapter;

import android.view.View;

import com.drarevo.buseterim.R;

final class ShareClickListener implements View.OnClickListener {

    final FeedAdapter adapter;
    final int position;

    ShareClickListener(FeedAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // getUser_id must not return null here, or equals throws.
        if (!adapter.feeds.get(position).getUser_id().equals("1")) {
            new ShareFeedDialog(this, adapter.context,
                    adapter.context.getString(R.string.ga_screen_feed),
                    adapter.feeds.get(position).getUser_id(),
                    adapter.feeds.get(position).getId(),
                    adapter.feeds.get(position).getDescription(),
                    adapter.feeds.get(position).getPhoto_url());
        } else {
            new ShareOwnFeedDialog(this,
                    adapter.context, adapter.context.getString(R.string.ga_screen_feed),
                    adapter.feeds.get(position).getDescription(),
                    adapter.feeds.get(position).getPhoto_url());
        }
    }
}
