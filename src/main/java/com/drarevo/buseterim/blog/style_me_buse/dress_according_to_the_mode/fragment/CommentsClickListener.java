/*
 * Opens the comments screen when the comments_rl area is tapped. It logs an analytics event under
 * the mode's screen name and starts CommentActivity with the mode's id as "mode_id", the same
 * steps the comment button's listener takes.
 */
package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.CommentActivity;

/**
 * Listen to the comment field's click and open the CommentActivity.
 */
class CommentsClickListener implements View.OnClickListener{

    final ModeContentFragment fragment;

    CommentsClickListener(ModeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tracker.trackEvent(fragment.modeLabel + " " + fragment.getString(R.string.ga_screen_mode), fragment.getString(R.string.ga_like_list));
        Intent intent = new Intent(fragment.getActivity(), CommentActivity.class);
        intent.putExtra("mode_id", fragment.mode.getId());
        fragment.startActivity(intent);
    }
}
