/*
 * KeyboardListener for CreateFeedFragment that logs a debug line when a scroll starts and when it
 * ends. On a scroll start it also constructs a KeyboardShowRunnable.
 */
package com.drarevo.buseterim.feed;

import android.util.Log;

import com.drarevo.buseterim.utils.KeyboardListener;

class KeyboardVisibilityListener implements KeyboardListener {

    final CreateFeedFragment fragment;

    KeyboardVisibilityListener(CreateFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollEnd() {
        Log.d("TestKlevye","Kapali");
    }

    @Override
    public void onScrollStart() {
        Log.d("TestKlevye","Acik");
        new KeyboardShowRunnable(this);
    }

}
