/*
 * Callbacks that ScrollWaitThread makes from its own thread when the watched bottom edge starts
 * moving and when it returns.
 */
package com.drarevo.buseterim.utils;

public interface KeyboardListener {

    void onScrollStart();

    void onScrollEnd();
}
