package com.drarevo.buseterim.user.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.input.android.common.lib.validation.FieldValidation;
import com.input.android.common.lib.validation.FormValidation;
import com.input.android.common.lib.validation.rules.LengthRule;
import com.input.android.common.lib.validation.rules.RequiredRule;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.ui.BCEditText;

/**
 * Password prompt built on the same layout and field ids as EmailDialog; only the validation rules
 * differ.
 */
public abstract class PasswordDialog {

    private Typeface typeface;
    BCEditText passwordField;
    private Context context;

    public PasswordDialog(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        this.context = context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email);
        // Back and outside taps cannot dismiss the dialog; only the cancel button closes it.
        dialog.setCancelable(false);

        passwordField = (BCEditText) dialog.findViewById(R.id.edt_email);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(context.getString(R.string.title_login));
        title.setTypeface(typeface);

        Button submitButton = (Button) dialog.findViewById(R.id.btn_login);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        submitButton.setTypeface(typeface);
        btnCancel.setTypeface(typeface);

        // Submitting never dismisses the dialog.
        submitButton.setOnClickListener(new PasswordSubmitListener(this));
        btnCancel.setOnClickListener(new PasswordCancelListener(this, dialog));

        dialog.show();
    }

    final boolean validatePassword() {
        FieldValidation validator = new FieldValidation(passwordField);
        validator.addRule(new RequiredRule(context));
        validator.addRule(new RequiredRule(context));
        // The password must be between 4 and 20 characters.
        validator.addRule(new LengthRule(context, 4, 20, R.string.validator_lenght));
        FormValidation validation = new FormValidation();
        validation.addField(validator);
        return validation.validate();

    }
    /**
     * Called only after validation passes, with the field text exactly as typed.
     */
    public abstract void onPasswordSubmitted(String apikeyAndPass);

}
