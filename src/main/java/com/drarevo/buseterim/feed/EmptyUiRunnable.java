/*
 * Runnable whose run method does nothing; KeyboardShowRunnable passes it to runOnUiThread.
 */
package com.drarevo.buseterim.feed;

class EmptyUiRunnable implements Runnable {

    final KeyboardShowRunnable parent;

    EmptyUiRunnable(KeyboardShowRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
    }

}
