package com.throrinstudio.android.common.libs.validator;

import android.content.Context;

/**
 * Stand-in for Android-Validator (not served): one rule a field's text must meet, with the
 * message shown when it does not.
 */
public abstract class AbstractValidator {
    protected Context mContext;
    protected int mErrorMessageRes;

    public AbstractValidator(Context c) {
        mContext = c;
    }

    public AbstractValidator(Context c, int errorMessageRes) {
        mContext = c;
        mErrorMessageRes = errorMessageRes;
    }

    public abstract boolean isValid(String value);

    public String getMessage() {
        return mContext.getString(mErrorMessageRes);
    }
}
