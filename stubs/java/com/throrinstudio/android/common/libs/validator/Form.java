package com.throrinstudio.android.common.libs.validator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-Validator (not served): every field of a form. validate checks all of them,
 * so each failing field shows its error, and is true only when all pass.
 */
public class Form {
    private final List<AbstractValidate> mValidates = new ArrayList<AbstractValidate>();

    public void addValidates(AbstractValidate validate) {
        mValidates.add(validate);
    }

    public boolean validate() {
        boolean result = true;
        for (AbstractValidate validate : mValidates) {
            result = validate.isValid() && result;
        }
        return result;
    }
}
