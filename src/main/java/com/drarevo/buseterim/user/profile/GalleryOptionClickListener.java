package com.drarevo.buseterim.user.profile;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Gallery option of the photo dialog.
 */
class GalleryOptionClickListener implements View.OnClickListener {

    final ProfileFragment fragment;
    final Dialog dialog;

    GalleryOptionClickListener(ProfileFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The picked image comes back as a content Uri in the result data under request code 101.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(pickIntent, 101);
    }
}
