/*
 * Leaves the crop screen without uploading by popping the top entry off the fragment manager's
 * back stack.
 */
package com.drarevo.buseterim.user.profile;

import android.view.View;

class ExitCropClickListener implements View.OnClickListener {

    final ImageCropFragment fragment;

    ExitCropClickListener(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
