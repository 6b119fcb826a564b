/*
 * Swipe-refresh callback that shows the spinner and reloads comments from offset zero, because
 * loadComments(true) clears comments and mentions first.
 */
package com.drarevo.buseterim.common.comments.fragment;

import com.drarevo.buseterim.utils.ui.swiperefresh.SwipeRefreshCallback;

class RefreshListener implements SwipeRefreshCallback {

  final CommentsFragment fragment;

  RefreshListener(CommentsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.swipeRefresh.setRefreshing(true);
    fragment.loadComments(true);
  }
}
