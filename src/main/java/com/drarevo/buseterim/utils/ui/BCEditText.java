package com.drarevo.buseterim.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the e-mail and password dialogs; a plain EditText that layouts can name.
 */
public class BCEditText extends EditText {

    public BCEditText(Context context) {
        super(context);
    }

    public BCEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BCEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
