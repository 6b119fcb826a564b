package com.drarevo.buseterim.duel.activity;

import android.view.View;

import com.drarevo.buseterim.R;

/**
 * Handles the down button. It acts on the down button, the duello_sv view and the up button.
 */
class ScrollDownListener implements View.OnClickListener {
    final DuelScreenActivity activity;

    ScrollDownListener(DuelScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.aq.a(R.id.down).c();
        activity.aq.a(R.id.duello_sv).e();
        activity.aq.a(R.id.up).e();
    }
}
