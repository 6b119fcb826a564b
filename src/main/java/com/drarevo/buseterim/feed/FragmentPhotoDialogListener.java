/*
 * Click handler that opens CreateFeedFragment's photo-source dialog; onViewCreated attaches it to
 * the image view.
 */
package com.drarevo.buseterim.feed;

import android.view.View;

class FragmentPhotoDialogListener implements View.OnClickListener {

    final CreateFeedFragment fragment;

    FragmentPhotoDialogListener(CreateFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPhotoDialog();

    }

}
