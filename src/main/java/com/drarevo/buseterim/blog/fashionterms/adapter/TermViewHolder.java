/*
 * Holds the two text views of one term row; the adapter sets it as the row's tag.
 */
package com.drarevo.buseterim.blog.fashionterms.adapter;

import android.widget.TextView;

class TermViewHolder {
	TextView termView;
	TextView descriptionView;
	private final FashionTermAdapter adapter;

	TermViewHolder(FashionTermAdapter adapter) {
		this.adapter = adapter;
	}

}
