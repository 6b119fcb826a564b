/*
 * Runs one background loop for its KeyboardFocusHelper. The loop sleeps until wake, then follows
 * the root view's bottom edge through one movement. Each cycle waits for the bottom to differ from
 * bottomY and reports onScrollStart. It then waits for the bottom to go above bottomY and polls
 * every 500 ms until the bottom is back at bottomY. Finally it reports onScrollEnd, clears
 * scrolling and posts message 0. cancel stops the loop at its next check of running.
 */
package com.drarevo.buseterim.utils;

import java.util.concurrent.atomic.AtomicBoolean;

class ScrollWaitThread extends Thread {

    final KeyboardFocusHelper owner;
    private AtomicBoolean running = new AtomicBoolean(true);
    private KeyboardListener listener;
    // set by wake and taken by run, so a wake sent while no cycle waits is not lost
    private boolean woken;

    public ScrollWaitThread(KeyboardFocusHelper parent) {

        owner = parent;
    }

    public void wake() {
        synchronized (this) {
            woken = true;
            this.notify();
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Setting running and then notifying wakes a thread blocked in either wait. The busy loops see
     * the flag on their next check.
     */
    public void cancel() {
        synchronized (this) {
            running.set(false);
            this.notify();
        }
    }

    @Override
    public void run() {

        while (running.get()) {
            synchronized (this) {
                try {
                    while (!woken && running.get()) {
                        this.wait();
                    }
                    woken = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            int screenBottom = owner.getViewBottom();

            // busy-wait until the root view's bottom edge moves
            while (screenBottom == owner.bottomY && running.get())
                screenBottom = owner.getViewBottom();

            if (running.get()) {
                listener.onScrollStart();
            }

            // For example, with bottomY at 1920 and the edge moving to 1100, the first loop exits
            // at 1100. This loop then exits at once, since 1100 is below 1920, and polling
            // continues until the edge reads 1920 again.
            while (screenBottom >= owner.bottomY && running.get())
                screenBottom = owner.getViewBottom();

            // poll until the bottom edge is back at its starting position
            while (screenBottom != owner.bottomY && running.get()) {
                synchronized (this) {
                    try {
                        this.wait(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                screenBottom = owner.getViewBottom();
            }

            if (running.get()) {
                listener.onScrollEnd();
            }

            // scrolling is cleared only after onScrollEnd, so focus changes during a cycle cannot
            // start another one.
            if (owner.scrolling && running.get()) {
                owner.scrolling = false;
            }

            if (running.get()) {
                // Message 0 is handled by FocusClearHandler on its own looper thread, not on this
                // thread.
                owner.handler.obtainMessage(0).sendToTarget();
            }
        }
    }
}
