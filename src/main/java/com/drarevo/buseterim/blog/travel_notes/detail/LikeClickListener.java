/*
 * Click handler for the like button on the detail screen: it logs a like event, then lets the
 * fragment toggle the like on screen and send it.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import android.view.View;

import com.drarevo.buseterim.R;

class LikeClickListener implements View.OnClickListener {
    final TravelNoteFragment fragment;

    LikeClickListener(TravelNoteFragment travelNoteFragment) {
        this.fragment = travelNoteFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.tracker.trackEvent(this.fragment.getString(R.string.ga_screen_travel_content), this.fragment.getString(R.string.ga_like));
        this.fragment.sendLike();
    }
}
