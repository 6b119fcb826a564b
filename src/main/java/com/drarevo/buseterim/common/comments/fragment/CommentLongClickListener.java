/*
 * Handles long presses on the comment list. A delete confirmation opens only when the pressed
 * comment's user id equals the signed-in user's id; other rows do nothing.
 */
package com.drarevo.buseterim.common.comments.fragment;

import android.view.View;
import android.widget.AdapterView;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

  final CommentsFragment fragment;

  CommentLongClickListener(CommentsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
    if (fragment.comments.get(position).getUser_id().equals(fragment.user.getUserId())) {
      new DeleteCommentDialog(this, fragment.getActivity(), position);
    }
    // Returning false reports the long press as not consumed.
    return false;
  }
}
