/*
 * Subclassing TypeToken keeps the generic type ArrayList<Explore>, so Gson can build a typed list
 * from JSON.
 */
package com.drarevo.buseterim.common.explore;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ExploreListTypeToken extends TypeToken<ArrayList<Explore>> {
    final ExploreActivity activity;
    ExploreListTypeToken(ExploreActivity activity) {
        this.activity = activity;
    }
}
