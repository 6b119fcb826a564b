/*
 * Subclassing TypeToken keeps the ArrayList<Likers> type argument at runtime, so Gson builds
 * Likers elements, not maps.
 */
package com.drarevo.buseterim.common.likelist.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.common.likelist.object.Likers;

import java.util.ArrayList;

class LikersTypeToken extends TypeToken<ArrayList<Likers>> {
    final LikeListFragment fragment;

    LikersTypeToken(final LikeListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
