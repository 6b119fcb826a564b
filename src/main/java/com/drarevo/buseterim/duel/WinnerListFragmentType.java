/*
 * Gives Gson the ArrayList<NewWinner> type through TypeToken subclassing, so duello_winner_lists
 * parses into NewWinner objects for WinnerListFragment.
 */
package com.drarevo.buseterim.duel;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.duel.object.NewWinner;

import java.util.ArrayList;

class WinnerListFragmentType extends TypeToken<ArrayList<NewWinner>> {
    final WinnerListFragment fragment;

    WinnerListFragmentType(final WinnerListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
