package com.drarevo.buseterim.feed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Fragment version of GalleryPickListener, opening the gallery for request 101.
 */
class FragmentGalleryClickListener implements View.OnClickListener {

    final CreateFeedFragment fragment;
    final Dialog dialog;

    FragmentGalleryClickListener(CreateFeedFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started through the fragment, so request code 101 reaches
        // CreateFeedFragment.onActivityResult.
        fragment.startActivityForResult(pickIntent, 101);
    }

}
