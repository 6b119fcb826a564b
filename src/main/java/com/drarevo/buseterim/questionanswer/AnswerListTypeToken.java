/*
 * Captures the full generic type ArrayList<Answer> so that Gson can turn a JSON array into Answer
 * objects instead of untyped maps.
 */
package com.drarevo.buseterim.questionanswer;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AnswerListTypeToken extends TypeToken<ArrayList<Answer>>{
	
	final QuestionsActivity activity;

	AnswerListTypeToken(QuestionsActivity activity) {
		this.activity = activity;
	}

	
}
