/*
 * Click handler for the like-count area on the detail screen: it logs an analytics event, then
 * opens the like-list activity and passes the shown travel's id under the travel_id key.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;

class LikeListListener implements View.OnClickListener {
    final TravelNoteFragment fragment;

    LikeListListener(TravelNoteFragment travelNoteFragment) {
        this.fragment = travelNoteFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.tracker.trackEvent(this.fragment.getString(R.string.ga_screen_travel_content), this.fragment.getString(R.string.ga_like_list));
        Intent intent = new Intent(this.fragment.getActivity(), LikeListActivity.class);
        intent.putExtra("travel_id", this.fragment.travel.getId());
        this.fragment.startActivity(intent);
    }
}
