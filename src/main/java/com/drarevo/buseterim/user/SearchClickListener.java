/*
 * Handles the search button. It reads the search field into the activity's searchKey. When the key
 * is long enough, it hides the keyboard, empties the results and starts a fresh search. Otherwise
 * it shows an alert.
 */
package com.drarevo.buseterim.user;

import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.NetworkChecker;

import de.keyboardsurfer.android.widget.crouton.Style;

class SearchClickListener implements View.OnClickListener {
    final SearchUserActivity activity;

    SearchClickListener(SearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The key is stored on the activity because searchUsers reads it for the first page and
        // for every later page.
        activity.searchKey = activity.query.id(R.id.search_user_edt).getEditText().getText().toString().trim();

        // The trimmed text must be at least 3 characters, and the trimmed text is sent as
        // search_key.
        if (activity.searchKey.trim().length() > 2) {
            new NetworkChecker().hideKeyboard(activity);
            activity.likers.clear();
            activity.searchUsers(true);

        } else {
            new DialogHelper().showAlert(activity, "En az 3 karakter girmeniz gerekmektedir !", Style.ALERT);
        }
    }
}
