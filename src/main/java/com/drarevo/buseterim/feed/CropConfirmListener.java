/*
 * Confirm button of the crop screen. It takes the cropped bitmap from the ZoomImageView,
 * compresses it to JPEG and Base64-encodes it, then returns it as the result extra with RESULT_OK.
 * The composer's code 102 branch decodes it for the preview and keeps it for upload.
 */
package com.drarevo.buseterim.feed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.drarevo.buseterim.R;

import java.io.ByteArrayOutputStream;

class CropConfirmListener implements View.OnClickListener {

    final FeedCropActivity cropActivity;

    CropConfirmListener(FeedCropActivity activity) {
        this.cropActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Makes the crop button unclickable before the encoding work so a second tap cannot start
        // it again.
        cropActivity.query.id(cropActivity.findViewById(R.id.crop_btn))
                .clickable(false);
        // get images with cropped parts
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        Bitmap result = cropActivity.cropView.getCroppedBitmap();
        // Shows the cropped image, then compresses it into bao at JPEG quality 40 of 100, which
        // keeps the Base64 string put in the intent smaller.
        cropActivity.cropView.setImageBitmap(result); // set and display to
        // ZoomImageView
        result.compress(Bitmap.CompressFormat.JPEG, 40,
                bao);
        byte[] baByte = bao.toByteArray();
        // Base64.DEFAULT adds line breaks; the receiver decodes with the same flag, which accepts
        // them.
        String encodedImage = Base64.encodeToString(baByte, Base64.DEFAULT);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", encodedImage);
        cropActivity.setResult(Activity.RESULT_OK, returnIntent);
        cropActivity.finish();
    }

}
