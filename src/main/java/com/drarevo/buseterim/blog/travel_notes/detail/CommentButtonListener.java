/*
 * Click handler for the detail screen's comment button: it logs an analytics event under the
 * travel-content screen name, then starts the comment activity with the shown travel's id under
 * the travel_id extra key.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

class CommentButtonListener implements View.OnClickListener {
    final TravelNoteFragment fragment;

    CommentButtonListener(TravelNoteFragment travelNoteFragment) {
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
