/*
 * Builds the FeedActionDialog for another user's feed from the screen name, user and feed ids,
 * description and photo, and keeps the ShareClickListener that opened it.
 */
package com.drarevo.buseterim.feed.adapter;

import android.content.Context;

import com.drarevo.buseterim.common.FeedActionDialog;

class ShareFeedDialog extends FeedActionDialog {

    final ShareClickListener clickedShare;

    ShareFeedDialog(ShareClickListener shareClickListener, Context c, String screenName, String userId, String feedId, String desc, String photo) {
        super(c, screenName, userId, feedId, desc, photo);
        clickedShare = shareClickListener;
    }
}
