/*
 * Opens the ask-question dialog for the activity's current module when the ask button is tapped.
 */
package com.drarevo.buseterim.questionanswer;

import android.view.View;

import com.drarevo.buseterim.questionanswer.dialog.QuestionDialog;

class AskQuestionClickListener implements View.OnClickListener {
	
	final QuestionsActivity activity;	

	AskQuestionClickListener(QuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// If the screen was opened without a modul_id extra, the tap does nothing.
		if(activity.modulId != null){
			QuestionDialog addQuestion = new QuestionDialog(activity, activity, activity.modulId);
			// The dialog cannot be dismissed by back or by tapping outside it; it must close
			// itself.
			addQuestion.setCancelable(false);
			addQuestion.show();	
		}
		
	}

}
