/*
 * Caches the three row_notification views that NotificationAdapter binds, kept in each row's tag
 * so recycled rows skip findViewById.
 */
package com.drarevo.buseterim.user.profile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NotificationViewHolder {
    TextView comment;
    TextView time;
    public ImageView image;
    final NotificationAdapter adapter;

    NotificationViewHolder(NotificationAdapter notificationadapter) {
        adapter = notificationadapter;
    }
}
