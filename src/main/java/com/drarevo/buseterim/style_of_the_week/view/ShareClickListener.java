/*
 * Opens the share dialog for the detail item, passing the detail screen's analytics name, the
 * description as the title and the photo URL, all read at tap time.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.view.View;

import com.drarevo.buseterim.R;

class ShareClickListener implements View.OnClickListener {
    final StyleWeekDetailFragment detail;
    ShareClickListener(StyleWeekDetailFragment detail){
        this.detail = detail;
    }

    public void onClick(View v){
        new ShareDialog(this, detail.getActivity(), detail.getString(R.string.ga_screen_style_of_the_week_detail), detail.styleWeek.getDescription(), detail.styleWeek.getPhoto_url());
    }
}
