/*
 * Captures ArrayList<Follow> as a generic type for Gson, so that onResponse can decode a JSON
 * array straight into Follow objects.
 */
package com.drarevo.buseterim.user.profile.follow.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.user.profile.follow.object.Follow;

import java.util.ArrayList;

class FollowListTypeToken extends TypeToken<ArrayList<Follow>> {
    final FollowListActivty activity;
    FollowListTypeToken(FollowListActivty followListActivty) {
        super();
        this.activity = followListActivty;
    }
}
