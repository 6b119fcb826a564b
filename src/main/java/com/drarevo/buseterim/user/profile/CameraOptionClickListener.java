package com.drarevo.buseterim.user.profile;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Camera option of the photo dialog.
 */
class CameraOptionClickListener implements View.OnClickListener {

    final ProfileFragment fragment;
    final Dialog dialog;

    CameraOptionClickListener(ProfileFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog before launching, so it is gone even when no camera app exists.
        dialog.dismiss();
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // A failed file creation leaves photoFile null, and nothing is launched.
                photoFile = fragment.createImageFile();
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // With EXTRA_OUTPUT the camera writes to this file, so the result is read through
                // photoPath rather than from the returned intent.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                fragment.startActivityForResult(cameraIntent, 100);
            }
        }
    }
}
