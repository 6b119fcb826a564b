/*
 * Share dialog for a travel that passes its text, image and screen name on to ShareDialog and
 * keeps the listener that created it.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import android.content.Context;

import com.drarevo.buseterim.common.ShareDialog;

class ShareTravelDialog extends ShareDialog {
    final ShareClickListener listener;

    ShareTravelDialog(ShareClickListener shareClickListener, Context activity, String screenName, String text, String imageUrl) {
        super(activity, screenName, text, imageUrl);
        this.listener = shareClickListener;
    }
}
