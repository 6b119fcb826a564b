/*
 * Date dialog for EditProfileFragment when no birthdate has been picked yet: a chosen date is kept
 * as received in the fragment's birthdate field, and the birthdate button shows it after
 * StringReorderer.reorderSegments with "-" on both sides.
 */
package com.drarevo.buseterim.user.profile;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.dialog.DateDialog;
import com.drarevo.buseterim.utils.date.StringReorderer;

/**
 * Birthdate picker instance
 */
class BirthdatePicker extends DateDialog{
    final EditProfileFragment editProfileFragment;

    BirthdatePicker(EditProfileFragment editProfileFragment, Context context){
        super( context );
        this.editProfileFragment = editProfileFragment;
    }

    @Override
    public void onDateSelected(String date) {
        editProfileFragment.birthdate = date;
        editProfileFragment.query.id(R.id.btn_birthdate).text(new StringReorderer().reorderSegments(date,"-", "-"));
    }
}
