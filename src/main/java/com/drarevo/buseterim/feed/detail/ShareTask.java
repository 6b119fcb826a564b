package com.drarevo.buseterim.feed.detail;

import android.content.Context;

import com.drarevo.buseterim.common.FeedActionDialog;

/**
 * FeedActionDialog built from the feed's data. The owner is stored but not read here.
 */
class ShareTask extends FeedActionDialog {
    final ShareClickListener owner;

    ShareTask(ShareClickListener owner, Context context, String scrren, String uid, String coid, String message, String imageUrl) {
        super(context, scrren, uid, coid, message, imageUrl);
        this.owner = owner;
    }
}
