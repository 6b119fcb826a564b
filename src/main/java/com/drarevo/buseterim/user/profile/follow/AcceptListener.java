/*
 * Click handler for the confirm dialog's accept button: it reports a positive answer to the owning
 * dialog, then dismisses it.
 */
package com.drarevo.buseterim.user.profile.follow;

import android.app.Dialog;
import android.view.View;

class AcceptListener implements View.OnClickListener {
	
	final FollowConfirmDialog owner;
	final Dialog dialog;
	
	AcceptListener(FollowConfirmDialog owner, Dialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.onAnswer(true);
		dialog.dismiss();
	}
}
