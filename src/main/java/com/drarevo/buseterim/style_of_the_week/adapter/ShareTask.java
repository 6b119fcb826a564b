/*
 * A ShareDialog that also keeps the ShareClickListener that built it. It passes the other four
 * arguments to the superclass unchanged.
 */
package com.drarevo.buseterim.style_of_the_week.adapter;

import android.content.Context;

import com.drarevo.buseterim.common.ShareDialog;

class ShareTask extends ShareDialog {

    final ShareClickListener listener;

    ShareTask(ShareClickListener listener, Context context, String screenName, String description, String photoUrl) {
        super(context, screenName, description, photoUrl);
        this.listener = listener;
    }
}
