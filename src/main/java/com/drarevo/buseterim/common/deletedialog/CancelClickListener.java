/*
 * Dismisses the dialog on tap and does nothing else, so no confirmation reaches DeleteDialog.
 */
package com.drarevo.buseterim.common.deletedialog;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final Dialog dialog;
	final DeleteDialog deleteDialog;

	CancelClickListener(DeleteDialog deleteDialog, Dialog dialog) {
		this.deleteDialog = deleteDialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
