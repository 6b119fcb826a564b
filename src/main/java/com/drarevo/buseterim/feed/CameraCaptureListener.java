/*
 * Click handler for the camera button of CreateFeedActivity's photo dialog. It closes the dialog,
 * reserves an empty image file through createImageFile, which also records that path in the
 * activity, and starts the camera with that file as output under request code 100. The activity's
 * onActivityResult then reads the recorded path.
 */
package com.drarevo.buseterim.feed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.IOException;

class CameraCaptureListener implements View.OnClickListener {

    final CreateFeedActivity activity;
    final Dialog dialog;

    CameraCaptureListener(CreateFeedActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no installed app handles the capture intent.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = activity.createImageFile();
            } catch (IOException ex) {
            }

            // If createImageFile threw, photoFile is still null and the camera is not started.
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                activity
                        .startActivityForResult(takePictureIntent, 100);
            }
        }
    }

}
