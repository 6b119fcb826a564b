/*
 * Pages the likers list in as the user scrolls.
 */
package com.drarevo.buseterim.common.likelist.fragment;

import android.widget.AbsListView;

class LikeScrollListener
    implements AbsListView.OnScrollListener {
    final LikeListFragment fragment;

    LikeScrollListener(final LikeListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // loads the next page once the list is scrolled close to its end
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fetches only with rows present, the last visible index within the final three,
        // endReached clear and no refresh running: with 20 rows, index 17 qualifies.
        if(fragment.listView.getCount() == 0 || fragment.listView.getLastVisiblePosition() < (fragment.listView.getCount() - 1) - 2 || fragment.endReached || fragment.refreshLayout.isRefreshing())
        {
            return;
        } else
        {
            // Set before fetching so later scroll events send no duplicate request until
            // onResponse clears it.
            fragment.endReached = true;
            fragment.fetchLikers(false);
            return;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
