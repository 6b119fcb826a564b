/*
 * Shows a non-cancelable dialog for entering a password and passes a validated entry to the
 * abstract onPasswordSubmitted. It reuses the email dialog layout and its ids, so the field under
 * edt_email is the password input and the title shows the login title string. Creating a subclass
 * shows the dialog at once. PasswordSubmitListener validates and forwards the text, and
 * PasswordCancelListener dismisses the dialog.
 */
package com.drarevo.buseterim.user.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.validator.LengthValidator;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.ui.BCEditText;

public abstract class PasswordDialog {

    private Typeface typeface;
    /**
     * Package-private so PasswordSubmitListener can read the entered text.
     */
    BCEditText passwordField;
    /**
     * Kept so validatePassword can build its validators.
     */
    private Context context;

    public PasswordDialog(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        this.context = context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email);
        dialog.setCancelable(false);

        passwordField = (BCEditText) dialog.findViewById(R.id.edt_email);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(context.getString(R.string.title_login));
        title.setTypeface(typeface);

        Button submitButton = (Button) dialog.findViewById(R.id.btn_login);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        submitButton.setTypeface(typeface);
        btnCancel.setTypeface(typeface);

        submitButton.setOnClickListener(new PasswordSubmitListener(this));
        btnCancel.setOnClickListener(new PasswordCancelListener(this, dialog));

        dialog.show();
    }

    /**
     * Returns the Form's combined result, which is true only when every validator added to the
     * field passes.
     */
    final boolean validatePassword() {
        Validate validator = new Validate(passwordField);
        validator.addValidator(new NotEmptyValidator(context));
        validator.addValidator(new NotEmptyValidator(context));
        // Accepts 4 to 20 characters. For example, "abc" fails and "abcd" passes.
        validator.addValidator(new LengthValidator(context, 4, 20, R.string.validator_lenght));
        Form validation = new Form();
        validation.addValidates(validator);
        return validation.validate();

    }
    public abstract void onPasswordSubmitted(String text);

}
