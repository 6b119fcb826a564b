/*
 * Clears the focused view recorded by KeyboardFocusHelper when it receives message 0 from
 * ScrollWaitThread, and ignores any other message. It is bound to the looper of the thread that
 * builds the helper, so the focus change runs there and not on the worker thread.
 */
package com.drarevo.buseterim.utils;

import android.os.Handler;
import android.os.Message;

class FocusClearHandler extends Handler {
    final KeyboardFocusHelper owner;

    FocusClearHandler(KeyboardFocusHelper owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (owner.focusedView != null) {
                    owner.focusedView.clearFocus();
                    owner.focusedView = null;
                }
                break;
            default:
                break;
        }
    }
}
