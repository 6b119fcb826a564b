/*
 * Builds and shows a confirmation dialog for deleting a comment, all from the constructor, with
 * the title, message and both buttons in the app's asset font. Each button gets a listener holding
 * this object and the dialog; onConfirmed is empty here, for a subclass to override.
 */
package com.drarevo.buseterim.common.deletedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drarevo.buseterim.R;

public class DeleteDialog {
	private Typeface font;

	public DeleteDialog(Context context) {
		this.font = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_comment);
        // The back key and outside touches do not close it, so only the buttons can end it.
        dialog.setCancelable(false);
        
        TextView title = (TextView) dialog.findViewById(R.id.title);
		title.setText(context.getResources().getString(R.string.warn));
		TextView message = (TextView) dialog.findViewById(R.id.message);
		message.setText(context.getString(R.string.delete_comment_confirm));
		title.setTypeface(this.font);
		message.setTypeface(this.font);
		
        Button yes = (Button) dialog.findViewById(R.id.btn_delete);
        Button no = (Button) dialog.findViewById(R.id.btn_cancel);
        yes.setTypeface(this.font);
        no.setTypeface(this.font);
        
        no.setOnClickListener(new CancelClickListener(this, dialog));
        yes.setOnClickListener(new ConfirmClickListener(this, dialog));
 		// Shown only after both listeners are bound, so constructing the object is enough to
 		// display it.
 		dialog.show();
	}
	
	public void onConfirmed(boolean confirmed) {
		// Hook for subclasses; called with true when the deletion is confirmed.
	}
}
