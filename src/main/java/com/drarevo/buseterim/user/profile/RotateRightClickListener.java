/*
 * Rotates the crop fragment's current bitmap 90 degrees clockwise and shows it. Repeated taps
 * build on the image that was already rotated.
 */
package com.drarevo.buseterim.user.profile;

import android.view.View;

class RotateRightClickListener implements View.OnClickListener {

    final ImageCropFragment fragment;

    RotateRightClickListener(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Needs a loaded bitmap; for a remote image, one exists only after CropImageLoadListener
        // has run.
        fragment.bitmap = ImageCropFragment.rotateBitmap(fragment.bitmap, 90);
        fragment.cropView.setImageBitmap(fragment.bitmap);
    }
}
