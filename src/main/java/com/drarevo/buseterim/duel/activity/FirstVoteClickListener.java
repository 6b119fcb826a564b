/*
 * Handles a tap on the first vote button by logging an analytics event, then either submitting a
 * vote for the first product or, if the duel is already marked voted, showing an alert.
 */
package com.drarevo.buseterim.duel.activity;

import de.keyboardsurfer.android.widget.crouton.Style;

import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.duel.object.Duel;
import com.drarevo.buseterim.utils.DialogHelper;

class FirstVoteClickListener implements View.OnClickListener {
    final DuelScreenActivity activity;
    final Duel duel;

    FirstVoteClickListener(DuelScreenActivity activity, Duel duel) {
        this.activity = activity;
        this.duel = duel;
    }

    @Override
    public void onClick(View v) {
        activity.tracker.trackEvent(activity.getString(R.string.ga_screen_duel), "Begeni yap");
        // Any value other than 1 counts as not voted; onResponse sets 1 once the vote response
        // arrives.
        if (duel.getUser_voted() != 1) {
            activity.submitVote(duel.getProducts().get(0).getProduct_id(), duel.getProducts().get(0).getDuello_id());
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showAlert(activity, activity.getString(R.string.vote_excist), Style.ALERT);
        }
    }
}
