/*
 * Keeps the dialog's character counter in step with its text field; only onTextChanged acts, and
 * the other two callbacks are empty.
 */
package com.drarevo.buseterim.questionanswer.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the number of characters typed so far in the dialog's counter.
 */
class QuestionTextWatcher implements TextWatcher {

    final QuestionDialog dialog;

    QuestionTextWatcher(QuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Writes the whole length rather than count, so pastes and deletions show the new total;
        // an empty field shows 0.
        dialog.counterView.setText(String.valueOf(s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
