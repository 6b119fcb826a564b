/*
 * Watches every EditText under a root view and reports when the root view's on-screen bottom edge
 * moves after one of them gains focus. On focus it records the current bottom in bottomY and wakes
 * ScrollWaitThread. That thread polls getViewBottom and calls the KeyboardListener when the
 * movement starts and ends. It then resets scrolling and posts message 0, so FocusClearHandler
 * clears the focused view. The volatile fields are shared between the UI thread and the worker,
 * and stop ends the worker.
 */
package com.drarevo.buseterim.utils;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class KeyboardFocusHelper implements View.OnFocusChangeListener {

    private List<EditText> editTexts;
    private ViewGroup rootView;
    private InputMethodManager inputMethod;
    private int[] screenLocation;

    final Handler handler = new FocusClearHandler(this);
    volatile int bottomY;
    volatile View focusedView;
    private ScrollWaitThread scrollThread;
    volatile boolean scrolling;

    public KeyboardFocusHelper(ViewGroup view, InputMethodManager imm) {

        rootView = view;
        makeFocusable();
        collectEditTexts(rootView);
        inputMethod = imm;
        screenLocation = new int[2];
        scrolling = false;
        // The worker starts here and sleeps until the first focus. It calls the listener without a
        // null check, so setKeyboardListener must run before any EditText gains focus.
        scrollThread = new ScrollWaitThread(this);
        scrollThread.start();
    }

    // registers this listener on every EditText in the hierarchy
    private void collectEditTexts(ViewGroup parent) {

        if (editTexts == null) {
            editTexts = new ArrayList<>();
        }

        // Nested groups are walked depth-first, so EditTexts inside a child group are collected
        // before later siblings.
        for (int i = 0, y = parent.getChildCount() - 1; i <= y; i++) {

            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                collectEditTexts((ViewGroup) child);
            }
            if (child instanceof EditText) {
                EditText et = (EditText) child;
                et.setOnFocusChangeListener(this);
                et.setCursorVisible(true);
                editTexts.add(et);
            }
        }

    }

    /**
     * Gives the bottom edge in screen coordinates as the top y plus the height; for example, top
     * 75 and height 1845 give 1920. Both the UI thread and ScrollWaitThread call it.
     */
    final int getViewBottom() {
        rootView.getLocationOnScreen(screenLocation);
        return screenLocation[1] + rootView.getHeight();
    }

    private void makeFocusable() {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
    }

    public void stop() {
        scrollThread.cancel();
    }

    public void setKeyboardListener(KeyboardListener listener) {
        scrollThread.setListener(listener);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            focusedView = v;

            // A focus change during a running cycle only updates focusedView. bottomY keeps the
            // value taken when the cycle began.
            if (!scrolling) {
                bottomY = getViewBottom();
                scrollThread.wake();
                scrolling = true;
            }
        }
    }
}
