package com.drarevo.buseterim.blog.travel_notes.detail;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.blog.travel_notes.object.Travel;

/**
 * Carries the full Travel type for Gson. The fragment reference is never read.
 */
class TravelTypeToken extends TypeToken<Travel> {
    final TravelNoteFragment fragment;

    TravelTypeToken(TravelNoteFragment travelNoteFragment) {
        this.fragment = travelNoteFragment;
    }
}
