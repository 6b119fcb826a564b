package com.drarevo.buseterim.common.comments.fragment;

import android.widget.AbsListView;

import com.drarevo.buseterim.R;

class CommentScrollListener implements AbsListView.OnScrollListener {

  final CommentsFragment fragment;

  CommentScrollListener(CommentsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Paging starts only once the list holds at least comments_limit rows, so a short first page
    // never asks for more.
    if (fragment.commentsView.getCount() >= Integer.parseInt(fragment.getString(R.string.comments_limit))) {
      if (fragment.commentsView.getFirstVisiblePosition() == 0 && !fragment.allLoaded && !fragment.swipeRefresh.isRefreshing()) {
        // allLoaded is set before the request so repeated onScroll calls start no second load;
        // onResponse sets it again from the page size.
        fragment.allLoaded = true;
        fragment.loadComments(false);
      }
    }
  }
}
