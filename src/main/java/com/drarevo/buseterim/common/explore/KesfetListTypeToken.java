/*
 * Subclass that carries ArrayList<Explore> as the Gson target type for the "feeds" array.
 */
package com.drarevo.buseterim.common.explore;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class KesfetListTypeToken extends TypeToken<ArrayList<Explore>> {
    final KesfetActivity activity;
    KesfetListTypeToken(KesfetActivity activity) {
        this.activity = activity;
    }
}
