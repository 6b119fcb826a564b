/*
 * Handles the like button: it logs a like event for the detail screen, then calls sendLike, which
 * flips the vote locally and posts it.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.view.View;

import com.drarevo.buseterim.R;

class LikeClickListener implements View.OnClickListener {
    final StyleWeekDetailFragment detail;
    LikeClickListener(StyleWeekDetailFragment detail){
        this.detail = detail;
    }

    public void onClick(View v){
        detail.analytics.trackEvent(detail.getString(R.string.ga_screen_style_of_the_week_detail), detail.getString(R.string.ga_like));
        detail.sendLike();
    }
}
