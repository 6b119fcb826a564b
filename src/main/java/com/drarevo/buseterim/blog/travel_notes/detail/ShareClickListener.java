/*
 * Click handler for the share button: it builds a share dialog from the shown travel's description
 * and its first photo's URL, under the travel-content screen name.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import android.view.View;

import com.drarevo.buseterim.R;

class ShareClickListener implements View.OnClickListener {
    final TravelNoteFragment fragment;

    ShareClickListener(TravelNoteFragment travelNoteFragment) {
        this.fragment = travelNoteFragment;
    }

    @Override
    public void onClick(View v) {
        new ShareTravelDialog(this, this.fragment.getActivity(), this.fragment.getString(R.string.ga_screen_travel_content), this.fragment.travel.getDescription(), this.fragment.travel.getPhotos().get(0).getPhoto_url());
    }
}
