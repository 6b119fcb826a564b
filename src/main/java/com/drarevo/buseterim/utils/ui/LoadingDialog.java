package com.drarevo.buseterim.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.drarevo.buseterim.R;

/**
 * A spinner shown while a request or a long task runs. AQuery shows and dismisses it around each
 * request it is handed to as progress.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
