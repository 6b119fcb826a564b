/*
 * Receives the bitmap that the image loader fetches for a remote image (type 2) in
 * ImageCropFragment, stores it on the fragment and shows it in the crop view.
 */
package com.drarevo.buseterim.user.profile;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CropImageLoadListener extends SimpleImageLoadingListener {

    final ImageCropFragment fragment;

    CropImageLoadListener(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Storing it on the fragment gives the rotate listeners this image to work on; until this
        // runs, the fragment's bitmap stays null.
        fragment.bitmap = loadedImage;
        fragment.cropView.setImageBitmap(fragment.bitmap);
    }
}
