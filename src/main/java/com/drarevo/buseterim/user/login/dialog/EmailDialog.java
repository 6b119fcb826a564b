/*
 * Shows a non-cancelable dialog that asks for an email address and passes a validated address to
 * the abstract onEmailSubmitted. The submit listener calls validateEmail and, on success, reads
 * emailField. The cancel listener dismisses the dialog. Constructing a subclass shows the dialog
 * immediately.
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
import com.throrinstudio.android.common.libs.validator.validator.EmailValidator;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.ui.BCEditText;

public abstract class EmailDialog {

    private Typeface typeface;
    /**
     * Package-private so EmailSubmitListener can read the entered text.
     */
    BCEditText emailField;
    /**
     * Kept so validateEmail can build its validators.
     */
    private Context context;

    public EmailDialog(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        this.context = context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email);
        // Back presses do not close the dialog, so the cancel button provides the way out.
        dialog.setCancelable(false);

        emailField = (BCEditText) dialog.findViewById(R.id.edt_email);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(context.getString(R.string.title_login));
        title.setTypeface(typeface);

        Button submitButton = (Button) dialog.findViewById(R.id.btn_login);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        submitButton.setTypeface(typeface);
        btnCancel.setTypeface(typeface);

        submitButton.setOnClickListener(new EmailSubmitListener(this));
        btnCancel.setOnClickListener(new EmailCancelListener(this, dialog));

        dialog.show();
    }

    /**
     * Runs EmailValidator and NotEmptyValidator on the field through a one-field Form and returns
     * that Form's combined result.
     */
    final boolean validateEmail() {
        Validate validator = new Validate(emailField);
        validator.addValidator(new EmailValidator(context));
        validator.addValidator(new NotEmptyValidator(context));
        Form validation = new Form();
        validation.addValidates(validator);
        return validation.validate();

    }
    public abstract void onEmailSubmitted(String email);

}
