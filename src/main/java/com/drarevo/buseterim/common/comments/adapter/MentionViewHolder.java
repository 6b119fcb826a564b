/*
 * Holds one mention row's photo, name and username views so MentionAdapter reuses them on recycled
 * rows.
 */
package com.drarevo.buseterim.common.comments.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MentionViewHolder {
	final MentionAdapter adapter;
	ImageView photo;
	TextView nameText;
	TextView usernameText;
	
	MentionViewHolder(MentionAdapter mentionAdapter) {
		this.adapter = mentionAdapter;
	}
}
