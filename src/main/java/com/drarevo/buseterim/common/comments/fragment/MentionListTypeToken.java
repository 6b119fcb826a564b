/*
 * Captures the generic type ArrayList<Mention> so Gson can deserialize the comments_users array
 * into mention objects.
 */
package com.drarevo.buseterim.common.comments.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.common.comments.object.Mention;

import java.util.ArrayList;

class MentionListTypeToken extends TypeToken<ArrayList<Mention>> {
  final CommentsFragment fragment;

  MentionListTypeToken(CommentsFragment fragment) {
    this.fragment = fragment;
  }
}
