/*
 * Expands the duello_sv section by hiding the down button and showing the section and the up
 * button, which ScrollUpListener reverses.
 */
package com.drarevo.buseterim.duel.activity;

import android.view.View;

import com.drarevo.buseterim.R;

class ScrollDownListener implements View.OnClickListener {
    final DuelScreenActivity activity;

    ScrollDownListener(DuelScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.aq.id(R.id.down).gone();
        activity.aq.id(R.id.duello_sv).visible();
        activity.aq.id(R.id.up).visible();
    }
}
