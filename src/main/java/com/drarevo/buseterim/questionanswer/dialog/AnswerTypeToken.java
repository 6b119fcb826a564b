/*
 * Gives Gson the generic Type it needs to parse JSON into an Answer.
 */
package com.drarevo.buseterim.questionanswer.dialog;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.questionanswer.Answer;

class AnswerTypeToken extends TypeToken<Answer> {
}
