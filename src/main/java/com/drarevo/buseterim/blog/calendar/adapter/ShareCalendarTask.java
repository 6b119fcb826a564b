/*
 * Builds a ShareDialog through the superclass constructor from the screen name, share text and
 * image URL, and keeps a reference to the listener that created it.
 */
package com.drarevo.buseterim.blog.calendar.adapter;

import android.content.Context;

import com.drarevo.buseterim.common.ShareDialog;

class ShareCalendarTask extends ShareDialog {
  final ShareClickListener owner;

  ShareCalendarTask(ShareClickListener owner, Context context, String screenName, String textToShare, String imageUrl) {
    super(context, screenName, textToShare, imageUrl);
    this.owner = owner;
  }
}
