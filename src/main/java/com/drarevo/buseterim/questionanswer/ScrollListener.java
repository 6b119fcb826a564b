package com.drarevo.buseterim.questionanswer;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {

	final QuestionsActivity activity;

	ScrollListener(QuestionsActivity activity){
		this.activity = activity;
	}

		
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		

	}

	@Override
	public void onScroll(AbsListView view, int first, int count, int total) {
		
		// An empty list is skipped: there getCount() - 3 is negative, so any position would pass
		// the check. initViews already requests the first page.
		if (activity.listView.getCount() == 0){
			return;
		}
		// Load the next page once the last visible row is within the final three rows
		if (activity.listView.getLastVisiblePosition() >= activity.listView.getCount() - 1 - 2 && activity.endReached == false && activity.refreshLayout.isRefreshing() == false) {			
			// Set before requesting so later scroll callbacks don't send duplicate loads.
			// onResponse resets it from the page size.
			activity.endReached = true;
			activity.loadAnswers(false);
		}

	}

}
