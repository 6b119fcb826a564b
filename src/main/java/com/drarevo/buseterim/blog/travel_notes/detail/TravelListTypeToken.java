/*
 * Gson type token for a list of Travel; subclassing keeps the generic ArrayList<Travel> type
 * readable at runtime through getType.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.blog.travel_notes.object.Travel;

import java.util.ArrayList;

class TravelListTypeToken extends TypeToken<ArrayList<Travel>> {
    final TravelListFragment fragment;

    TravelListTypeToken(TravelListFragment travelListFragment) {
        this.fragment = travelListFragment;
    }
}
