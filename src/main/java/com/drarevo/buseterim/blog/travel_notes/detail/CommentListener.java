/*
 * Click handler for the detail screen's comments area, doing the same as the comment button's
 * handler: it logs the analytics event, then opens the comment activity with the current travel's
 * id under the travel_id key.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentListener implements View.OnClickListener {
    final TravelNoteFragment fragment;

    CommentListener(TravelNoteFragment travelNoteFragment) {
        this.fragment = travelNoteFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.tracker.trackEvent(this.fragment.getString(R.string.ga_screen_travel_content), this.fragment.getString(R.string.ga_like_list));
        Intent intent = new Intent(this.fragment.getActivity(), CommentActivity.class);
        intent.putExtra("travel_id", this.fragment.travel.getId());
        this.fragment.startActivity(intent);
    }
}
