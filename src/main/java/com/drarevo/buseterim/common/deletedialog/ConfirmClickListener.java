package com.drarevo.buseterim.common.deletedialog;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final Dialog dialog;
	final DeleteDialog deleteCommentDialog;

	ConfirmClickListener(DeleteDialog deleteCommentDialog, Dialog dialog) {
		this.deleteCommentDialog = deleteCommentDialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The hook runs first, while the dialog is still showing, and only then is it closed.
		this.deleteCommentDialog.onConfirmed(true);
		this.dialog.dismiss();
	}
}
