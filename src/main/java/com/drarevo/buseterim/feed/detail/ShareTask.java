/*
 * Builds a FeedActionDialog for one feed from the context, screen name, author and feed ids,
 * message and image URL, and also keeps its ShareClickListener.
 */
package com.drarevo.buseterim.feed.detail;

import android.content.Context;

import com.drarevo.buseterim.common.FeedActionDialog;

class ShareTask extends FeedActionDialog {
    final ShareClickListener owner;

    ShareTask(ShareClickListener owner, Context context, String screen, String userId, String feedId, String message, String imageUrl) {
        super(context, screen, userId, feedId, message, imageUrl);
        this.owner = owner;
    }
}
