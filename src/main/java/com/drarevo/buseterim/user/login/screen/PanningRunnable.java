/*
 * Delayed task posted by LoginFragment.startPanningAnimation that stops the panning view and
 * reveals the login buttons once the delay has passed.
 */
package com.drarevo.buseterim.user.login.screen;

import com.drarevo.buseterim.utils.ui.panning.PanningView;

class PanningRunnable implements Runnable {
	final LoginFragment owner;
	final PanningView view;

	PanningRunnable(LoginFragment owner, PanningView view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
		owner.showLoginButtons(view);
	}
}
