/*
 * Triggers paging in ExploreActivity when the grid is scrolled to its last item.
 */
package com.drarevo.buseterim.common.explore;

import android.widget.AbsListView;

class ExploreScrollListener implements AbsListView.OnScrollListener{

	final ExploreActivity activity;

	ExploreScrollListener(ExploreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int threshold = 0;
		// Load the next page once the last item becomes visible
		if (activity.gridView.getCount() != 0 && (activity.gridView.getLastVisiblePosition() >= activity.gridView.getCount() - 1 + threshold) && !activity.reachedEnd) {
			// Set before the request so the many onScroll calls that follow do not send
			// duplicates; onResponse sets it again from the page size.
			activity.reachedEnd = true;
			activity.loadItems(false);
		}
	}

}
