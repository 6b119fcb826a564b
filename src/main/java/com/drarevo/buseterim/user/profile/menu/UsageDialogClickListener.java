/*
 * Handles the button on the usage page's error dialog. Its click handler is empty, so pressing the
 * button just closes the dialog in the usual AlertDialog way.
 */
package com.drarevo.buseterim.user.profile.menu;

import android.content.DialogInterface;
import android.webkit.WebViewClient;

class UsageDialogClickListener implements DialogInterface.OnClickListener {
    final WebViewClient webViewClient;

    UsageDialogClickListener(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
