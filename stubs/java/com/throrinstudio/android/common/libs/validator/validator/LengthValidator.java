package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

/**
 * Stand-in for the app's own rule in the Android-Validator package (not served): the field's
 * length must lie between min and max, both included; errorRes is the app's message.
 */
public class LengthValidator extends AbstractValidator {
    private final int mMin;
    private final int mMax;

    public LengthValidator(Context c, int min, int max, int errorRes) {
        super(c, errorRes);
        mMin = min;
        mMax = max;
    }

    @Override
    public boolean isValid(String value) {
        return value.length() >= mMin && value.length() <= mMax;
    }
}
