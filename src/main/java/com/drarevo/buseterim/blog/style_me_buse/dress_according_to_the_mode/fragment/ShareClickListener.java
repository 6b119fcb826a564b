/*
 * Opens the share dialog for the shown mode. It passes the screen name built from modeLabel, the
 * mode's description and the first photo's URL.
 */
package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment;

import android.view.View;

import com.drarevo.buseterim.R;

class ShareClickListener implements View.OnClickListener{
    final ModeContentFragment fragment;

    ShareClickListener(ModeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // get(0) requires the mode to have at least one photo.
        new ShareDialog(this, fragment.getActivity()
                , fragment.modeLabel + " " + fragment.getString(R.string.ga_screen_mode),
                fragment.mode.getDescription(),
                fragment.mode.getPhotos().get(0).getPhoto_url());

    }
}
