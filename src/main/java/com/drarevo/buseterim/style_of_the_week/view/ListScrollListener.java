/*
 * Drives endless scrolling of the style list by asking for the next page from inside onScroll.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final StyleWeekListFragment list;
    ListScrollListener(StyleWeekListFragment list){
        this.list =list;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page when within two items of the end
        if (list.listView.getCount() != 0 && list.listView.getLastVisiblePosition() >= list.listView.getCount() - 1 - 2) {
            // Setting loading before loadPage keeps the many onScroll calls that follow from
            // sending duplicate requests; a pull-to-refresh in progress also blocks paging.
            if (!list.loading && !list.refreshLayout.isRefreshing()) {
                list.loading = true;
                list.loadPage(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
