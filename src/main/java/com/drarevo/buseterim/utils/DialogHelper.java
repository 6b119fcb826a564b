package com.drarevo.buseterim.utils;

import android.app.Activity;

public class DialogHelper {

    /**
     * Passes activity, info and type straight through; nothing here checks them.
     */
    public void showAlert(Activity activity, String info, a.a.a.a.a.i type) {

        a.a.a.a.a.d_2.a(activity, info, type).a();
    }

}
