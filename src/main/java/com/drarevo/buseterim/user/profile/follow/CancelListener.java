/*
 * Click handler for the cancel button: it closes the dialog without calling onAnswer, so the owner
 * never gets an answer.
 */
package com.drarevo.buseterim.user.profile.follow;

import android.app.Dialog;
import android.view.View;

class CancelListener implements View.OnClickListener {
	final FollowConfirmDialog owner;
	final Dialog dialog;
	
	CancelListener(FollowConfirmDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
