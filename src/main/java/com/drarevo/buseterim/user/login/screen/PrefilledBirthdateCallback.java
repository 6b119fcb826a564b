/*
 * Date dialog that starts from a date string chosen earlier, which birthdate passes once one
 * exists. A new pick overwrites the fragment's birthdate and the label of the birthdate button,
 * just as the dialog without a starting date does.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.dialog.DateDialog;
import com.drarevo.buseterim.utils.date.StringReorderer;

class PrefilledBirthdateCallback extends DateDialog {

    final SignupFragment fragment;

    PrefilledBirthdateCallback(SignupFragment fragment,Context context, String date) {
        super(context,date);
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(String date) {
        fragment.birthdate = date;
        fragment.query.id(R.id.btn_birthdate).text(new StringReorderer().reorderSegments(date,"-","-"));
    }
}
