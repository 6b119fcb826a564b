package com.sromku.simple.fb.listeners;

/**
 * Stand-in for Simple Facebook 2.x (not served): the outcome of a sign-out.
 */
public interface OnLogoutListener extends OnThinkingListetener {
    void onLogout();
}
