/*
 * When the like area of FeedDetailFragment is tapped, logs the ga_like_list event, then starts
 * LikeListActivity with the shown feed's id in the "feed_id" extra. owner.feed is set whenever
 * bindViews has attached this listener.
 */
package com.drarevo.buseterim.feed.detail;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;

class LikeListClickListener implements View.OnClickListener {
    final FeedDetailFragment owner;

    LikeListClickListener(FeedDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.analytics.trackEvent(owner.getString(R.string.ga_screen_feed_content), owner.getString(R.string.ga_like_list));
        Intent intent = new Intent(owner.getActivity(), LikeListActivity.class);
        intent.putExtra("feed_id", owner.feed.getId());
        owner.startActivity(intent);
    }
}
