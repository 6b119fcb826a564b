/*
 * Caches a row's comment TextView so CommentAdapter can skip findViewById on recycled rows.
 */
package com.drarevo.buseterim.common.comments.adapter;

import android.widget.TextView;

class CommentViewHolder {
	final CommentAdapter adapter;
	TextView commentText;
	
	CommentViewHolder(CommentAdapter commentAdapter) {
		this.adapter = commentAdapter;
	}
}
