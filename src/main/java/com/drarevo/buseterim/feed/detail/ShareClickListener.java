/*
 * Handles the share button on FeedDetailFragment by building a ShareTask from the feed's author
 * id, feed id, description and photo URL, along with the detail screen's analytics name.
 */
package com.drarevo.buseterim.feed.detail;

import android.view.View;

import com.drarevo.buseterim.R;

class ShareClickListener implements View.OnClickListener {
    final FeedDetailFragment owner;

    ShareClickListener(FeedDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        new ShareTask(this, owner.getActivity(), owner.getString(R.string.ga_screen_feed_content), owner.feed.getUser_id(), owner.feed.getId(),
                owner.feed.getDescription(), owner.feed.getPhoto_url());
    }
}
