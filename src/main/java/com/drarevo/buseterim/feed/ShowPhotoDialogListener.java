/*
 * Click handler that opens CreateFeedActivity's photo-source dialog; onCreate attaches it to the
 * image view.
 */
package com.drarevo.buseterim.feed;

import android.view.View;

class ShowPhotoDialogListener implements View.OnClickListener {

    final CreateFeedActivity activity;

    ShowPhotoDialogListener(CreateFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoDialog();

    }

}
