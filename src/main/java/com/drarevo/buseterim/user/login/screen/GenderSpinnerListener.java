/*
 * Maps the gender spinner's selection to the fragment's gender string, which register sends.
 * Position 0 gives female and any other position gives male, matching the fragment's default and
 * the spinner's initial selection of 0.
 */
package com.drarevo.buseterim.user.login.screen;

import android.view.View;
import android.widget.AdapterView;

class GenderSpinnerListener implements AdapterView.OnItemSelectedListener {

    final SignupFragment fragment;

    GenderSpinnerListener(SignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.genderSpinner.setSelection(position);
        if (position == 0)
            fragment.gender = "female";
        else
            fragment.gender = "male";

    }

    /**
     * With nothing selected, the previous gender value stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
