/*
 * Opens DetailActivity for a tapped grid item. It passes the item's id and the search type from
 * ExploreActivity, so the detail screen picks the matching fragment.
 */
package com.drarevo.buseterim.common.explore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ExploreItemClickListener implements AdapterView.OnItemClickListener{

	final ExploreActivity activity;

	ExploreItemClickListener(ExploreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items whose id is the empty string are ignored.
		if(!activity.items.get(position).getId().equals("")){
			Intent intent = new Intent(activity, DetailActivity.class);
			intent.putExtra("id", activity.items.get(position).getId());
			intent.putExtra("type", activity.type);
			activity.startActivity(intent);
		}
	}
}
