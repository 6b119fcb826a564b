/*
 * Keeps the child views of one question row so that a reused row view can be rebound without
 * looking its views up again.
 */
package com.drarevo.buseterim.questionanswer;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AnswerViewHolder {

	final AnswerAdapter adapter;	
	ImageView avatar;
	ImageView answeredIcon;
	TextView answerView;
	TextView nameView;
	RelativeLayout container;

	AnswerViewHolder(AnswerAdapter _adapter) {		
		this.adapter = _adapter;
	}
	
}
