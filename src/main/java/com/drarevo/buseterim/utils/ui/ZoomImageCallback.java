package com.drarevo.buseterim.utils.ui;

import android.graphics.Bitmap;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

/**
 * Puts the loaded photo into the zoom screen; a failed load leaves the screen empty.
 */
class ZoomImageCallback extends AjaxCallback<Bitmap> {

    final ImageZoomActivity activity;

    ZoomImageCallback(ImageZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, Bitmap bitmap, AjaxStatus status) {
        if (bitmap != null) {
            activity.imageView.setImageBitmap(bitmap);
        }
    }
}
