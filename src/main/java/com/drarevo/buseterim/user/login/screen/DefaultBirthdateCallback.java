/*
 * Date dialog built with no starting date for the signup form. The picked date string is stored on
 * the fragment, and StringReorderer reorders its dash-separated segments for the label of the
 * birthdate button.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.dialog.DateDialog;
import com.drarevo.buseterim.utils.date.StringReorderer;

class DefaultBirthdateCallback extends DateDialog {

    final SignupFragment fragment;

    DefaultBirthdateCallback(SignupFragment fragment,Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(String date) {
        fragment.birthdate = date;
        fragment.query.id(R.id.btn_birthdate).text(new StringReorderer().reorderSegments(date,"-","-"));
    }
}
