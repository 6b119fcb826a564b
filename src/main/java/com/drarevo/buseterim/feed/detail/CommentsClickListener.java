/*
 * Opens the comment screen when the comment counter area of a FeedDetailFragment is tapped. It
 * logs an analytics event, then starts CommentActivity with the current feed's id in the "feed_id"
 * extra.
 */
package com.drarevo.buseterim.feed.detail;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentsClickListener implements View.OnClickListener {
    final FeedDetailFragment owner;

    CommentsClickListener(FeedDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.analytics.trackEvent(owner.getString(R.string.ga_screen_feed_content), owner.getString(R.string.ga_like_list));
        Intent intent = new Intent(owner.getActivity(), CommentActivity.class);
        intent.putExtra("feed_id", owner.feed.getId());
        owner.startActivity(intent);
    }
}
