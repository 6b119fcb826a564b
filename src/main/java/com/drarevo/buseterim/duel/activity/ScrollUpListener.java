package com.drarevo.buseterim.duel.activity;

import android.view.View;

import com.drarevo.buseterim.R;

/**
 * The counterpart of ScrollDownListener. It acts on the up button, duello_str1 and the down
 * button.
 */
class ScrollUpListener implements View.OnClickListener {
    final DuelScreenActivity activity;

    ScrollUpListener(DuelScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.aq.a(R.id.up).c();
        activity.aq.a(R.id.duello_str1).c();
        activity.aq.a(R.id.down).e();
    }
}
