/*
 * Done-button handler used by the DateDialog constructor that takes a starting date. It sends the
 * picked date to onDateSelected and dismisses the dialog.
 */
package com.drarevo.buseterim.user.login.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

class DateDoneListener implements View.OnClickListener {
    final DateDialog owner;
    final DatePicker datePicker;
    final Dialog dialog;

    DateDoneListener(DateDialog owner, DatePicker datePicker, Dialog dialog) {
        this.owner = owner;
        this.datePicker = datePicker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int day = datePicker.getDayOfMonth();
        // getMonth is 0-based, and %1$02d pads to two digits. So June (5) becomes "06", and day 9
        // becomes "09".
        int month = (datePicker.getMonth() + 1);
        int year = datePicker.getYear();

        owner.onDateSelected(year + "-" + String.format("%1$02d", month) + "-"
                + String.format("%1$02d", day));

        dialog.dismiss();
    }
}
