/*
 * Opens DetailActivity for a tapped item, always with type "feed", so DetailActivity shows a
 * FeedDetailFragment for that id.
 */
package com.drarevo.buseterim.common.explore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class KesfetItemClickListener implements AdapterView.OnItemClickListener{

	final KesfetActivity activity;

	KesfetItemClickListener(KesfetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items with an empty id string are skipped and open nothing.
		if(!activity.items.get(position).getId().equals("")){
			Intent intent = new Intent(activity, DetailActivity.class);
			intent.putExtra("id", activity.items.get(position).getId());
			intent.putExtra("type", "feed");
			activity.startActivity(intent);
		}
	}
}
