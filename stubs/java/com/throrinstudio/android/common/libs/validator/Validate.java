package com.throrinstudio.android.common.libs.validator;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-Validator (not served): the rules of one text field. The first rule that
 * fails puts its message on the field as its error; when all pass the error is cleared.
 */
public class Validate extends AbstractValidate {
    private final List<AbstractValidator> mValidators = new ArrayList<AbstractValidator>();
    private final TextView mSourceView;

    public Validate(TextView source) {
        mSourceView = source;
    }

    @Override
    public void addValidator(AbstractValidator validator) {
        mValidators.add(validator);
    }

    @Override
    public boolean isValid() {
        String value = mSourceView.getText().toString();
        for (AbstractValidator validator : mValidators) {
            if (!validator.isValid(value)) {
                mSourceView.setError(validator.getMessage());
                return false;
            }
        }
        mSourceView.setError(null);
        return true;
    }
}
