/*
 * Crops the visible image, compresses it to JPEG, Base64-encodes the bytes and hands the text to
 * ImageCropFragment.uploadPhoto to be posted.
 */
package com.drarevo.buseterim.user.profile;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.drarevo.buseterim.R;

import java.io.ByteArrayOutputStream;

class CropUploadClickListener implements View.OnClickListener {

    final ImageCropFragment fragment;

    CropUploadClickListener(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Makes the crop button unclickable first, so a second tap cannot start another upload
        // while this one is being sent.
        fragment.aQuery.id(fragment.rootView.findViewById(R.id.crop_btn)).clickable(false);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = fragment.cropView.getCroppedBitmap();
        fragment.cropView.setImageBitmap(bitmap);
        // Quality 40 on the 0–100 JPEG scale gives a smaller payload at the cost of detail.
        // Base64.DEFAULT breaks the encoded text into lines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
        byte[] imageByte = stream.toByteArray();
        String encodedImage = Base64.encodeToString(imageByte, Base64.DEFAULT);

        fragment.uploadPhoto(encodedImage);
    }
}
