/*
 * Builds a CreateFeedShareDialog for a newly created feed from a screen name, message and image
 * URL, and also keeps its FeedListFragment.
 */
package com.drarevo.buseterim.feed.detail;

import android.content.Context;

import com.drarevo.buseterim.common.CreateFeedShareDialog;

class CreateFeedTask extends CreateFeedShareDialog {
    final FeedListFragment owner;

    CreateFeedTask(FeedListFragment owner, Context context, String screen, String message, String imageUrl) {
        super(context, screen, message, imageUrl);
        this.owner = owner;
    }
}
