/*
 * A ShareDialog subclass that passes its tag, content and url straight to ShareDialog and keeps
 * the listener that created it.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.content.Context;

import com.drarevo.buseterim.common.ShareDialog;

class ShareTask extends ShareDialog {
	final ShareClickListener listener;
	
	ShareTask(ShareClickListener listener, Context context, String tag, String content, String url) {
		super(context, tag, content, url);
		this.listener = listener;
	}
}
