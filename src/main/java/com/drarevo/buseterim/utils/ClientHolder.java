/*
 * Creates one Otto Bus lazily on the first getBus call and returns that same instance on every
 * later call.
 */
package com.drarevo.buseterim.utils;

import com.squareup.otto.Bus;

public class ClientHolder {

    private static Bus bus = null;

    public static Bus getBus() {

        if (bus == null) {
            bus = new Bus();
        }
        return bus;
    }
}
