/*
 * Builds a ShareDialog from the screen name, description and photo, and keeps the
 * ShareClickListener that opened it.
 */
package com.drarevo.buseterim.feed.adapter;

import android.content.Context;

import com.drarevo.buseterim.common.ShareDialog;

class ShareOwnFeedDialog extends ShareDialog {

    final ShareClickListener clickedShare;

    ShareOwnFeedDialog(ShareClickListener shareClickListener, Context c, String screenName, String desc, String photo) {
        super(c, screenName, desc, photo);
        clickedShare = shareClickListener;
    }
}
