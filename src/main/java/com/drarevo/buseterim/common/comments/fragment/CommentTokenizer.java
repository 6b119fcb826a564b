/*
 * Splits the comment input into @mention tokens for autocompletion. A token runs from just after
 * the nearest preceding '@' to the next space, and a chosen completion gets a trailing space.
 */
package com.drarevo.buseterim.common.comments.fragment;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

class CommentTokenizer implements MultiAutoCompleteTextView.Tokenizer {

  final CommentsFragment fragment;

  CommentTokenizer(CommentsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int findTokenStart(CharSequence charSequence, int cursor) {
    int i = cursor;
    while (i > 0 && charSequence.charAt(i -1) != '@') {
      i--;
    }
    // With no '@' before the cursor, the cursor itself is returned and nothing is completed; "hi
    // @al" with cursor 6 walks back to 4.
    if (i < 1 || charSequence.charAt(i-1) != '@') {
      return cursor;
    }
    return i;
  }

  @Override
  public int findTokenEnd(CharSequence charSequence, int cursor) {
    int i = cursor;
    int len = charSequence.length();
    // Scans forward to the first space, or to the end of the text when none follows.
    while (i < len) {
      if (charSequence.charAt(i) != ' ') {
        i++;
      } else {
        return i;
      }
    }
    return len;
  }

  @Override
  public CharSequence terminateToken(CharSequence text) {
    int i = text.length();
    while (i > 0 && text.charAt(i - 1) == ' ') {
      i--;
    }
    if (i > 0 && text.charAt(i-1) ==  ' ') {
      return text;
    } else {
      // Spanned text is rebuilt with its spans copied, so styling survives the appended space.
      if (text instanceof Spanned) {
        SpannableString span = new SpannableString(text + " ");
        TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, span, 0);
        return span;
      } else {
        return text + " ";
      }
    }
  }
}
