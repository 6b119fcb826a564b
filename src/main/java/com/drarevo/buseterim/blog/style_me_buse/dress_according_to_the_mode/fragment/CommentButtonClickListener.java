/*
 * Opens the comments screen for the shown mode. On a click it logs an analytics event under the
 * mode's screen name, then starts CommentActivity with the mode's id in the "mode_id" extra.
 */
package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

/**
 * Listen to the comment button click and open the CommentActivity.
 */
class CommentButtonClickListener implements View.OnClickListener{

    final ModeContentFragment fragment;

    CommentButtonClickListener(ModeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This reads fragment.mode without a check. That is fine because bindCommentButtons
        // attaches this listener only after onResponse has set mode.
        fragment.tracker.trackEvent(fragment.modeLabel + " " + fragment.getString(R.string.ga_screen_mode), fragment.getString(R.string.ga_like_list));
        Intent intent = new Intent(fragment.getActivity(), CommentActivity.class);
        intent.putExtra("mode_id", fragment.mode.getId());
        fragment.startActivity(intent);
    }
}
