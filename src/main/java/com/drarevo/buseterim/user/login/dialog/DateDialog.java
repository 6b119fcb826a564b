/*
 * Builds and shows a dialog with a date picker capped at today, and reports the chosen date as a
 * year-month-day string through the abstract onDateSelected. Constructing a subclass shows the
 * dialog at once. The first constructor starts at the picker's default date. The second parses a
 * starting date string. Each constructor wires its own done listener, and both listeners do the
 * same work.
 */
package com.drarevo.buseterim.user.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.drarevo.buseterim.R;

import java.util.Date;

public abstract class DateDialog {

    public DateDialog(Context context) {

        Typeface fontFamily = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_time);

        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setMaxDate needs API 11, so on older devices future dates stay selectable.
            datePicker.setMaxDate(new Date().getTime());
        }

        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setTypeface(fontFamily);
        Button doneButton = (Button) dialog.findViewById(R.id.cal_done);
        doneButton.setOnClickListener(new DateConfirmListener(this, datePicker, dialog));

    }
    public DateDialog(Context context, String date) {
        // Expects at least three dash-separated numbers. For example, "1990-07-15" gives year
        // 1990, month 7 and day 15. Fewer parts throw ArrayIndexOutOfBoundsException, and
        // non-numeric parts throw NumberFormatException.
        String[] items= date.split("-");
        int year= Integer.parseInt(items[0]);
        int month= Integer.parseInt(items[1]);
        int day= Integer.parseInt(items[2]);

        Typeface fontFamily = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_time);

        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePicker.setMaxDate(new Date().getTime());
        }

        // init takes a 0-based month, so 7 becomes 6. No change listener is attached.
        datePicker.init(year, month - 1, day, null);

        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setTypeface(fontFamily);
        Button doneButton = (Button) dialog.findViewById(R.id.cal_done);
        doneButton.setOnClickListener(new DateDoneListener(this, datePicker, dialog));

    }

    public abstract void onDateSelected(String format);
}
