package com.drarevo.buseterim.utils;

public class ClientHolder {

    private static com.squareup.otto.Bus client = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static com.squareup.otto.Bus getClient() {

        if (client == null) {
            client = new com.squareup.otto.Bus();
        }
        return client;
    }
}
