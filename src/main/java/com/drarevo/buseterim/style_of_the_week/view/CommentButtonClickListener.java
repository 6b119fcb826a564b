/*
 * Handles a tap on the detail screen's comment button: it logs an analytics event under the detail
 * screen name, then opens CommentActivity with the current item's id as the "blog_id" extra.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentButtonClickListener implements View.OnClickListener {
    final StyleWeekDetailFragment detail;
    CommentButtonClickListener(StyleWeekDetailFragment detail){
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.analytics.trackEvent(detail.getString(R.string.ga_screen_style_of_the_week_detail), detail.getString(R.string.ga_like_list));
        Intent intent = new Intent(detail.getActivity(), CommentActivity.class);
        intent.putExtra("blog_id", detail.styleWeek.getId());

        detail.startActivity(intent);
    }
}
