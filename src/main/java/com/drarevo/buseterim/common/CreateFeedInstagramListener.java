/*
 * Handles a tap on the Instagram icon of CreateFeedShareDialog. It records a tracking event under
 * the dialog's label, then starts the Instagram share task through the owner. The dialog stays
 * open.
 */
package com.drarevo.buseterim.common;

import android.view.View;

import com.drarevo.buseterim.R;

class CreateFeedInstagramListener implements View.OnClickListener {
    final CreateFeedShareDialog owner;
    final String label;

    CreateFeedInstagramListener(CreateFeedShareDialog owner, String label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        owner.tracker.trackEvent(label, owner.context.getString(R.string.ga_btn_share_instagram));
        owner.shareToInstagram();
    }
}
