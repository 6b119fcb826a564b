/*
 * Cancel button handler for the Hint activity; a tap finishes it from any page.
 */
package com.drarevo.buseterim.common;

import android.view.View;

class HintCancelListener implements View.OnClickListener {
    final Hint activity;

    HintCancelListener(Hint activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
