/*
 * Reloads the question list from the start when the user pulls down to refresh.
 */
package com.drarevo.buseterim.questionanswer;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final QuestionsActivity activity;
		
	RefreshListener(QuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// The spinner is switched on first; the scroll listener checks it and skips paging while a
		// refresh is running.
		activity.refreshLayout.setRefreshing(true);
		activity.loadAnswers(true);
	}

}
