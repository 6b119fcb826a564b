/*
 * Wraps one mutable boolean in an object, so several holders of the same reference can read and
 * change a single value.
 */
package com.drarevo.buseterim.utils;

public class BooleanHolder {

    public boolean enabled;

    public BooleanHolder(boolean enabled) {

        this.enabled = enabled;
    }
}
