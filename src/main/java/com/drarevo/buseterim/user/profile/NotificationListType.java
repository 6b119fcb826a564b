/*
 * Gson type token for ArrayList<BTNotification>, whose getType() lets NotificationsFragment parse
 * the notifications array into typed items.
 */
package com.drarevo.buseterim.user.profile;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.user.profile.object.BTNotification;

import java.util.ArrayList;

class NotificationListType extends TypeToken<ArrayList<BTNotification>> {
    final NotificationsFragment notificationsFragment;

    NotificationListType(NotificationsFragment notificationsFragment) {
        this.notificationsFragment = notificationsFragment;
    }
}
