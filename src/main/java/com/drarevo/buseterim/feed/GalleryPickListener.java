package com.drarevo.buseterim.feed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the photo dialog and opens the gallery; the picked image comes back as request 101.
 */
class GalleryPickListener implements View.OnClickListener {

    final CreateFeedActivity activity;
    final Dialog dialog;

    GalleryPickListener(CreateFeedActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(pickIntent, 101);
    }

}
