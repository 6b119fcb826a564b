package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

/**
 * Stand-in for Simple Facebook 2.x (not served): the outcome of a sign-in.
 */
public interface OnLoginListener extends OnThinkingListetener {
    void onLogin();

    void onNotAcceptingPermissions(Permission.Type type);
}
