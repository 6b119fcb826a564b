/*
 * Click handler for the camera button of CreateFeedFragment's photo dialog. It closes the dialog,
 * reserves an empty image file through createImageFile, which records the path in the fragment,
 * and starts the camera with that file as output under request code 100.
 */
package com.drarevo.buseterim.feed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.IOException;

class FragmentCameraClickListener implements View.OnClickListener {

    final CreateFeedFragment fragment;
    final Dialog dialog;

    FragmentCameraClickListener(CreateFeedFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no installed app can handle the capture intent.
        if (takePictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = fragment.createImageFile();
            } catch (IOException ex) {
            }

            // A failure in createImageFile leaves photoFile null, and the camera is then not
            // started.
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                // The camera is started through the fragment, so code 100 returns to
                // CreateFeedFragment.onActivityResult.
                fragment
                        .startActivityForResult(takePictureIntent, 100);
            }
        }
    }

}
