/*
 * Pull-to-refresh handler for the list: it keeps the swipe spinner on and reloads through
 * loadPage(true), which empties the list so loading restarts at offset 0.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.support.v4.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StyleWeekListFragment list;
    ListRefreshListener(StyleWeekListFragment list){
        this.list = list;
    }
    public void onRefresh() {
        list.refreshLayout.setRefreshing(true);
        list.loadPage(true);
    }
}
