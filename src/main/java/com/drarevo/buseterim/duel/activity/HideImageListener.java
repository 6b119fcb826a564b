/*
 * Hides the imageView1 overlay that onResponse reveals after a vote; DuelScreenActivity attaches
 * this listener to that same view.
 */
package com.drarevo.buseterim.duel.activity;

import android.view.View;

import com.drarevo.buseterim.R;

class HideImageListener implements View.OnClickListener {
    final DuelScreenActivity activity;

    HideImageListener(DuelScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.aq.id(R.id.imageView1).visibility(View.GONE);
    }
}
