/*
 * Opens an answer dialog for the tapped row, using the row position as an index into the
 * activity's answers list.
 */
package com.drarevo.buseterim.questionanswer;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.buseterim.questionanswer.dialog.AnswerDialog;

class ItemClickListener implements AdapterView.OnItemClickListener{
	
	final QuestionsActivity activity;

	ItemClickListener(QuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		// The adapter shows this same list with one row per entry, so the position maps straight
		// to the answer in that row.
		AnswerDialog dg = new AnswerDialog(activity,activity.answers.get(position));
		dg.setCancelable(false);
		dg.show();
	}

}
