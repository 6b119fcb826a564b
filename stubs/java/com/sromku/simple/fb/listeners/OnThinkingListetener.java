package com.sromku.simple.fb.listeners;

/**
 * Stand-in for Simple Facebook 2.x (not served; the misspelt name is the library's): told while a
 * request is running.
 */
public interface OnThinkingListetener extends OnErrorListener {
    void onThinking();
}
