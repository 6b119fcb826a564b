/*
 * Handles the like button. It logs a like event under the mode's screen name, then calls postLike,
 * which flips the vote locally and reports it to the API.
 */
package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment;

import android.view.View;

import com.drarevo.buseterim.R;

/**
 * Listen to the like button click.
 */
class LikeClickListener implements View.OnClickListener{

    final ModeContentFragment fragment;

    LikeClickListener(ModeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tracker.trackEvent(fragment.modeLabel + " " + fragment.getString(R.string.ga_screen_mode), fragment.getString(R.string.ga_like));
        fragment.postLike();
    }
}
