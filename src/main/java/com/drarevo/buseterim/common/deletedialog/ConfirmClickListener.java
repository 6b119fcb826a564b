/*
 * On tap, reports onConfirmed(true) to DeleteDialog first and only then dismisses the dialog, so
 * the callback runs while the dialog is still showing.
 */
package com.drarevo.buseterim.common.deletedialog;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final Dialog dialog;
	final DeleteDialog deleteDialog;

	ConfirmClickListener(DeleteDialog deleteDialog, Dialog dialog) {
		this.deleteDialog = deleteDialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.deleteDialog.onConfirmed(true);
		this.dialog.dismiss();
	}
}
