package com.drarevo.buseterim.utils;

public class ClientHolder {

    private static com.c.a.b_2 client = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static com.c.a.b_2 getClient() {

        if (client == null) {
            client = new com.c.a.b_2();
        }
        return client;
    }
}
