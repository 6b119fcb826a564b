/*
 * Opens LikeListActivity for the shown mode when the like_rl area is tapped, after logging an
 * analytics event. The mode's id goes in the "mode_id" extra, the same key the comment screens
 * receive.
 */
package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.likelist.LikeListActivity;

/**
 * Listen to the like list button click and open the LikeListActivity.
 */
class LikeListClickListener implements View.OnClickListener{

    final ModeContentFragment fragment;

    LikeListClickListener(ModeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tracker.trackEvent(fragment.modeLabel + " " + fragment.getString(R.string.ga_screen_mode), fragment.getString(R.string.ga_like_list));
        Intent intent = new Intent(fragment.getActivity(), LikeListActivity.class);
        intent.putExtra("mode_id", fragment.mode.getId());
        fragment.startActivity(intent);
    }
}
