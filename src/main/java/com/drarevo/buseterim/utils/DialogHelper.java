/*
 * Shows a Crouton message on the given activity with the given text and style; ApiRequest uses it
 * with Style.ALERT.
 */
package com.drarevo.buseterim.utils;

import android.app.Activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class DialogHelper {

    public void showAlert(Activity activity, String info, Style type) {

        Crouton.makeText(activity, info, type).show();
    }

}
