/*
 * Submit handler for EmailDialog. It calls onEmailSubmitted with the field's untrimmed text, but
 * only when validateEmail passes.
 */
package com.drarevo.buseterim.user.login.dialog;

import android.view.View;

class EmailSubmitListener implements View.OnClickListener {
    final EmailDialog owner;


    EmailSubmitListener(EmailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.validateEmail()) {
            owner.onEmailSubmitted(owner.emailField.getText().toString());
        }
    }
}
