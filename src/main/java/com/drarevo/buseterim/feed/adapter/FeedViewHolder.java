/*
 * Caches the widgets of one row_feed view so getView looks each one up only once; FeedAdapter
 * fills the fields after inflating and stores the holder as the view's tag.
 */
package com.drarevo.buseterim.feed.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FeedViewHolder {

    ImageView feedImage;
    ImageView playIcon;
    ImageView profileImage;

    TextView likeCountText;
    TextView commentCountText;
    TextView likeLabel;
    TextView nameText;
    TextView usernameText;
    TextView timeText;
    ImageButton likeButton;
    ImageButton commentButton;
    ImageButton shareButton;
    TextView descriptionText;
    RelativeLayout commentsLayout;
    RelativeLayout likeLayout;
    public RelativeLayout nameContainer;

    final FeedAdapter adapter;

    FeedViewHolder(FeedAdapter adapter) {
        this.adapter = adapter;
    }
}
