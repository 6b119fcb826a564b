/*
 * Cancel button of the crop screen. It finishes FeedCropActivity with RESULT_CANCELED and an empty
 * intent, so the caller's code 102 branch, which needs RESULT_OK, does nothing.
 */
package com.drarevo.buseterim.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CropCancelListener implements View.OnClickListener {

    final FeedCropActivity cropActivity;

    CropCancelListener(FeedCropActivity activity) {
        this.cropActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent returnIntent = new Intent();
        cropActivity.setResult(Activity.RESULT_CANCELED, returnIntent);
        cropActivity.finish();
    }

}
