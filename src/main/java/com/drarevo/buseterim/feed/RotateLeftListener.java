/*
 * Rotates the crop screen's bitmap 90 degrees counter-clockwise, stores the new bitmap back in the
 * activity so the next rotation starts from it, and shows it.
 */
package com.drarevo.buseterim.feed;

import android.view.View;

class RotateLeftListener implements View.OnClickListener {

    final FeedCropActivity cropActivity;

    RotateLeftListener(FeedCropActivity activity) {
        this.cropActivity = activity;
    }

    @Override
    public void onClick(View v) {
        cropActivity.bitmap = FeedCropActivity.rotateBitmap(cropActivity.bitmap, -90);
        cropActivity.cropView.setImageBitmap(cropActivity.bitmap);
    }

}
