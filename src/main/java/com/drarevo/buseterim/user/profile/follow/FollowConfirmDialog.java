/*
 * Builds and shows a three-button confirmation dialog as soon as it is constructed, with the app
 * font applied to the title and buttons. Each button gets a listener that holds this object and
 * the dialog. Accept calls onAnswer(true), decline calls onAnswer(false), and cancel only closes
 * the dialog. Subclasses supply onAnswer, which runs only on a click, after construction has
 * finished.
 */
package com.drarevo.buseterim.user.profile.follow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drarevo.buseterim.R;

public abstract class FollowConfirmDialog {

	private Context context;

	private Typeface typeface;

	public FollowConfirmDialog(final Context context) {
		
		typeface = Typeface.createFromAsset(context.getAssets(),context.getString(R.string.font));
		
		this.context = context;
		
		// Inflate the dialog XML

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_confirm);
		// Back presses and outside taps cannot close the dialog, so one of the three buttons is
		// the only way out.
		dialog.setCancelable(false);

		// Set the text from custom font
		
		((TextView) dialog.findViewById(R.id.title)).setTypeface(typeface);
		
		Button ok = (Button) dialog.findViewById(R.id.btn_accept),
				no = (Button) dialog.findViewById(R.id.btn_decline),
				cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		
		ok.setTypeface(typeface);
		no.setTypeface(typeface);
		cancel.setTypeface(typeface);

		ok.setOnClickListener(new AcceptListener(this, dialog));
		
		no.setOnClickListener(new DeclineListener(this, dialog));
		
		cancel.setOnClickListener(new CancelListener(this, dialog));

		dialog.show();

	}
	
	public abstract void onAnswer(boolean answer);

}
