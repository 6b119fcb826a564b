/*
 * Click handler for the decline button: it passes false to the owner's onAnswer before dismissing,
 * the reverse of the accept path.
 */
package com.drarevo.buseterim.user.profile.follow;

import android.app.Dialog;
import android.view.View;

class DeclineListener implements View.OnClickListener {
	
	final FollowConfirmDialog owner;
	final Dialog dialog;
	
	DeclineListener(FollowConfirmDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.onAnswer(false);
		dialog.dismiss();
	}
}
