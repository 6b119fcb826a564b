/*
 * Date dialog EditProfileFragment opens once a birthdate has been picked: it passes that raw
 * picked value to DateDialog's two-argument constructor and handles a new choice as
 * BirthdatePicker does, storing it raw and showing it reordered.
 */
package com.drarevo.buseterim.user.profile;

import android.content.Context;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.dialog.DateDialog;
import com.drarevo.buseterim.utils.date.StringReorderer;

/**
 * Birthdate picker with predefined birthdate
 */
class PresetBirthdatePicker extends DateDialog{
    final EditProfileFragment editProfileFragment;

    PresetBirthdatePicker(EditProfileFragment editProfileFragment, Context context, String birthdate) {
        super( context , birthdate);
        this.editProfileFragment = editProfileFragment;
    }

    @Override
    public void onDateSelected(String date) {
        editProfileFragment.birthdate = date;
        editProfileFragment.query.id(R.id.btn_birthdate).text(new StringReorderer().reorderSegments(date,"-", "-"));
    }
}
