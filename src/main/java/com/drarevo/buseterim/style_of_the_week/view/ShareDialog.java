/*
 * Subclass of the common ShareDialog that passes context, source screen, title and URL to the
 * parent and keeps the listener that built it.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.content.Context;

class ShareDialog extends com.drarevo.buseterim.common.ShareDialog {
    final ShareClickListener listener;
    ShareDialog(ShareClickListener listener, Context context, String sourceScreen, String title, String url){
        super(context, sourceScreen, title, url);
        this.listener = listener;
    }
}
