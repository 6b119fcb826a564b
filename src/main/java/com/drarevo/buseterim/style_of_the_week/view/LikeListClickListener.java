/*
 * Handles a tap on the like count area: it logs an analytics event for the detail screen and opens
 * LikeListActivity with the item's id as "blog_id", so that screen knows which item to list.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;

class LikeListClickListener implements View.OnClickListener {
    final StyleWeekDetailFragment detail;
    LikeListClickListener(StyleWeekDetailFragment detail){
        this.detail = detail;
    }

    public void onClick(View v){
        detail.analytics.trackEvent(detail.getString(R.string.ga_screen_style_of_the_week_detail), detail.getString(R.string.ga_like_list));
        Intent intent = new Intent(detail.getActivity(), LikeListActivity.class);
        intent.putExtra("blog_id", detail.styleWeek.getId());

        detail.startActivity(intent);
    }
}
