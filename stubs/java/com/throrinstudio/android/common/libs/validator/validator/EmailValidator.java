package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;
import android.util.Patterns;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

/**
 * Stand-in for Android-Validator (not served): the field must hold an e-mail address. An empty
 * field passes; NotEmptyValidator is the rule for that.
 */
public class EmailValidator extends AbstractValidator {
    static final String DEFAULT_MESSAGE = "Geçerli bir e-posta adresi girin";

    public EmailValidator(Context c) {
        super(c);
    }

    @Override
    public boolean isValid(String value) {
        return value.length() == 0 || Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    @Override
    public String getMessage() {
        return DEFAULT_MESSAGE;
    }
}
