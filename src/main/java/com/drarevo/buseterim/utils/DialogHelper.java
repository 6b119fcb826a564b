package com.drarevo.buseterim.utils;

import android.app.Activity;

public class DialogHelper {

    /**
     * Passes activity, info and type straight through; nothing here checks them.
     */
    public void showAlert(Activity activity, String info, de.keyboardsurfer.android.widget.crouton.Style type) {

        de.keyboardsurfer.android.widget.crouton.Crouton.makeText(activity, info, type).show();
    }

}
