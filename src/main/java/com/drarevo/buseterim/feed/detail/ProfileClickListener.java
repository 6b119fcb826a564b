/*
 * When the name area is tapped, passes the feed author's user id to openProfile, which ignores the
 * id "1".
 */
package com.drarevo.buseterim.feed.detail;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
    final FeedDetailFragment owner;

    ProfileClickListener(FeedDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openProfile(owner.feed.getUser_id());
    }
}
