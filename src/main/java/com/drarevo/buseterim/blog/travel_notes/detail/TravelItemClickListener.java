/*
 * Opens the detail screen for a tapped row of the travel list. The chosen Travel is serialized to
 * JSON with Gson and passed to TravelNoteFragment.newInstanceFromNote. The new fragment is shown
 * through the parent fragment, which must be a BackStackFragment or the cast fails.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.drarevo.buseterim.base.BackStackFragment;

class TravelItemClickListener implements AdapterView.OnItemClickListener {
    final TravelListFragment fragment;

    TravelItemClickListener(TravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Gson gson = new Gson();
        // The row position indexes fragment.travels directly, so the list rows must stay in the
        // same order as that list.
        String json = gson.toJson(fragment.travels.get(position));
        TravelNoteFragment travelNoteFragment = TravelNoteFragment.newInstanceFromNote(json);
        ((BackStackFragment) fragment.getParentFragment()).showFragment(travelNoteFragment, true);
    }
}
