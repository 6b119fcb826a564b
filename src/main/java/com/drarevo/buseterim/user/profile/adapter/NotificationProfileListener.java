/*
 * Opens ProfileActivity for a notification's sender when its avatar is tapped. The sender id is
 * read from the adapter's list at click time by the stored position, not captured at bind time.
 */
package com.drarevo.buseterim.user.profile.adapter;

import android.content.Intent;
import android.view.View;

import com.drarevo.buseterim.user.profile.ProfileActivity;

class NotificationProfileListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    final int position;

    NotificationProfileListener(NotificationAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        intent = new Intent(adapter.context, ProfileActivity.class);
        intent.putExtra(ProfileActivity.PROFILE_ID_EXTRA, adapter.notifications
                .get(position).getRequest_user_id());


        adapter.context.startActivity(intent);

    }
}
