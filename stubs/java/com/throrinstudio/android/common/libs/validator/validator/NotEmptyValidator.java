/*
 * Fixed message; the library's default comes from a string resource.
 */
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

/**
 * Stand-in for Android-Validator (not served): the field must not be empty.
 */
public class NotEmptyValidator extends AbstractValidator {
    static final String DEFAULT_MESSAGE = "Bu alan boş bırakılamaz";

    public NotEmptyValidator(Context c) {
        super(c);
    }

    @Override
    public boolean isValid(String value) {
        return value != null && value.length() > 0;
    }

    @Override
    public String getMessage() {
        return DEFAULT_MESSAGE;
    }
}
