/*
 * Confirmation dialog for deleting one comment. On confirmation it sends the delete request with
 * the post id, comment id and current user id, and the fragment's onResponse then shows the
 * message and reloads the list.
 */
package com.drarevo.buseterim.common.comments.fragment;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.deletedialog.DeleteDialog;

import java.util.HashMap;
import java.util.Map;

class DeleteCommentDialog extends DeleteDialog {

  final CommentLongClickListener listener;
  final int position;

  DeleteCommentDialog(CommentLongClickListener listener, Context context, final int position) {
    super(context);
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onConfirmed(boolean isConfirmed) {
    if (isConfirmed) {
      Map<String, Object> requestParams = new HashMap<>();
      requestParams.put("post_id", listener.fragment.postId);
      // The comment is looked up by list position at confirm time, not when the dialog opened.
      requestParams.put("comment_id", listener.fragment.comments.get(position).getComment_id());
      requestParams.put("user_id", listener.fragment.user.getUserId());
      listener.fragment.sendRequest(listener.fragment.getString(R.string.base_url) + listener.fragment.deleteCommentPath, requestParams).send();
    }
  }
}
