package com.drarevo.buseterim.duel.activity;

import android.view.View;

import com.drarevo.buseterim.R;

/**
 * The counterpart of ScrollDownListener. It acts on the up button, duello_sv and the down
 * button.
 */
class ScrollUpListener implements View.OnClickListener {
    final DuelScreenActivity activity;

    ScrollUpListener(DuelScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.aq.id(R.id.up).gone();
        activity.aq.id(R.id.duello_sv).gone();
        activity.aq.id(R.id.down).visible();
    }
}
