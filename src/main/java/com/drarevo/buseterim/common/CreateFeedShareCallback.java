package com.drarevo.buseterim.common;

import android.app.Activity;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;

import a.a.a.a.a.i;

class CreateFeedShareCallback extends com.d.a.a.c.g {
    final CreateFeedShareDialog owner;

    CreateFeedShareCallback(CreateFeedShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object o) {
        // The result must be a String, or the cast throws. Its text is not shown, only a fixed
        // success message.
        showSuccessMessage((String) o);
    }

    @Override
    public void a(String s) {
        DialogHelper dialogHelper = new DialogHelper();
        // The String and Throwable overloads show the same failure alert. The owner's context must
        // be an Activity.
        dialogHelper.showAlert(
                (Activity) owner.context,
                owner.context.getString(R.string.fb_share_fail),
                i.a_3
        );
    }

    @Override
    public void a(Throwable throwable) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlert(
                (Activity) owner.context,
                owner.context.getString(R.string.fb_share_fail),
                i.a_3
        );
    }

    public void showSuccessMessage(String s) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlert(
                (Activity) owner.context,
                owner.context.getString(R.string.fb_share_success),
                i.b
        );
    }
}
