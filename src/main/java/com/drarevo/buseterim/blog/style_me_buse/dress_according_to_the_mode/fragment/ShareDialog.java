package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment;

import android.content.Context;

/**
 * Adapts common.ShareDialog for the share button. The listener reference is stored but not read in this
 * class.
 */
class ShareDialog extends com.drarevo.buseterim.common.ShareDialog {
    final ShareClickListener clickListener;

    ShareDialog(ShareClickListener clickListener, Context context, String tag, String modeDescription, String photoUrl) {
        super(context, tag, modeDescription, photoUrl);
        this.clickListener = clickListener;
    }
}
