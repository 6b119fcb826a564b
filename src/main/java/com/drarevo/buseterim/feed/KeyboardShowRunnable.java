/*
 * Runnable that, when run, reaches the fragment through its listener and posts an EmptyUiRunnable
 * to that fragment's activity UI thread.
 */
package com.drarevo.buseterim.feed;

class KeyboardShowRunnable implements Runnable {

    final KeyboardVisibilityListener listener;

    KeyboardShowRunnable(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.getActivity().runOnUiThread(
                new EmptyUiRunnable(this));
    }

}
