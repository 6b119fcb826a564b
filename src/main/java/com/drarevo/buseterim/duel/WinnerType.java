/*
 * TypeToken for a single Winner, used to parse the first duellos element.
 */
package com.drarevo.buseterim.duel;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.duel.object.Winner;

class WinnerType extends TypeToken<Winner> {
    final DuelFragment fragment;

    WinnerType(final DuelFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
