/*
 * Subclasses Gson's TypeToken to capture ArrayList<Likers>, so onResponse can deserialize the
 * users array into that list type.
 */
package com.drarevo.buseterim.user;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.common.likelist.object.Likers;

import java.util.ArrayList;

class UsersTypeToken extends TypeToken<ArrayList<Likers>> {
    final SearchUserActivity activity;

    UsersTypeToken(SearchUserActivity activity) {
        this.activity = activity;
    }
}
