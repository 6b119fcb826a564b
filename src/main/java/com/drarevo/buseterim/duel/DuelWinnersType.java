/*
 * Captures ArrayList<NewWinner> as a runtime Type through TypeToken subclassing, letting Gson
 * parse winner list JSON into NewWinner objects.
 */
package com.drarevo.buseterim.duel;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.duel.object.NewWinner;

import java.util.ArrayList;

class DuelWinnersType extends TypeToken<ArrayList<NewWinner>> {
    final DuelFragment fragment;

    DuelWinnersType(final DuelFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
