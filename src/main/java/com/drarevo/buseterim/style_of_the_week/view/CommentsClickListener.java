/*
 * Handles a tap on the comment count area of the detail screen the same way as the comment button:
 * it logs an analytics event, then opens CommentActivity for the item.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentsClickListener implements View.OnClickListener {
    final StyleWeekDetailFragment detail;
    CommentsClickListener(StyleWeekDetailFragment detail){
        this.detail = detail;
    }
    public void onClick(View v) {
        detail.analytics.trackEvent(detail.getString(R.string.ga_screen_style_of_the_week_detail), detail.getString(R.string.ga_like_list));
        Intent intent = new Intent(detail.getActivity(), CommentActivity.class);
        // The id is read at tap time, so it is taken from whatever styleWeek the fragment holds
        // then.
        intent.putExtra("blog_id", detail.styleWeek.getId());

        detail.startActivity(intent);
    }
}
