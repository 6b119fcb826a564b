/*
 * Subclassing Gson's TypeToken captures the generic type ArrayList<Comment>, so CommentsFragment
 * can deserialize its comments JSON array through getType().
 */
package com.drarevo.buseterim.common.comments.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.common.comments.object.Comment;

import java.util.ArrayList;

class CommentListTypeToken extends TypeToken<ArrayList<Comment>> {

  final CommentsFragment fragment;

  CommentListTypeToken(CommentsFragment fragment) {
    this.fragment = fragment;
  }
}
