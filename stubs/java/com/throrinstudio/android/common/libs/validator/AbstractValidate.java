package com.throrinstudio.android.common.libs.validator;

/**
 * Stand-in for Android-Validator (not served): something a Form validates.
 */
public abstract class AbstractValidate {

    public abstract void addValidator(AbstractValidator validator);

    public abstract boolean isValid();
}
