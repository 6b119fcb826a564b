/*
 * Holds a row's image and progress views so recycled rows skip view lookups.
 */
package com.drarevo.buseterim.common.explore;

import android.widget.ImageView;
import android.widget.ProgressBar;

class ExploreViewHolder {
	ImageView imageView;
    public ProgressBar progressBar;
	final ExploreAdapter adapter;
	ExploreViewHolder(ExploreAdapter adapter) {
		this.adapter = adapter;
	}
}
