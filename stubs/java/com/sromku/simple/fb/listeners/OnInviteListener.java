package com.sromku.simple.fb.listeners;

import java.util.List;

/**
 * Stand-in for Simple Facebook 2.x (not served): the outcome of a friends invite.
 */
public interface OnInviteListener extends OnErrorListener {
    void onComplete(List<String> invitedFriends, String requestId);

    void onCancel();
}
