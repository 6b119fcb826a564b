package com.drarevo.buseterim.user.profile.adapter;

import android.content.Intent;
import android.view.View;

/**
 * Starts the intent prepared at bind time for the row's type. Unrecognised types have none, and
 * their rows start nothing.
 */
class NotificationIntentListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    final Intent intent;

    NotificationIntentListener(NotificationAdapter adapter, Intent intent) {
        super();
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        if (intent != null) {
            adapter.context.startActivity(intent);
        }
    }
}
