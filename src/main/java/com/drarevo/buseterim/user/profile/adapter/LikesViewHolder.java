/*
 * Caches the row_profile_feed child views that LikesAdapter binds, so recycled rows skip
 * findViewById; it also keeps a reference to its adapter.
 */
package com.drarevo.buseterim.user.profile.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LikesViewHolder {
    ImageView image;
    ImageView badge;
    TextView text;

    RelativeLayout leftLine;
    RelativeLayout rightLine;
    RelativeLayout container;

    final LikesAdapter adapter;

    LikesViewHolder(LikesAdapter likesadapter) {
        adapter = likesadapter;
    }
}
