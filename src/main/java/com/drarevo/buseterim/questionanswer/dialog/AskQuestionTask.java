/*
 * Handles the server reply to a question sent from QuestionDialog. It reads its state through the
 * dialog's package-private fields: context, activity and askButton. On success it parses the first
 * entry of the "answers" JSON array as an Answer and passes it to the activity, or shows an info
 * alert if there is none. On a failed or refused request it makes the ask button clickable again.
 */
package com.drarevo.buseterim.questionanswer.dialog;

import de.keyboardsurfer.android.widget.crouton.Style;

import android.app.Activity;

import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.questionanswer.Answer;
import com.drarevo.buseterim.utils.ApiRequest;
import com.drarevo.buseterim.utils.DialogHelper;

import java.util.Map;

class AskQuestionTask extends ApiRequest {

    final QuestionDialog dialog;

    AskQuestionTask(QuestionDialog dialog, Activity activity) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseObject data, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        Gson gson = new Gson();
        Answer answer;

        // If "answers" is not a JSON array, answer stays null and the info-alert branch runs. If
        // it is an array, element 0 is read without a check, so the array must not be empty.
        if (data.getData().get("answers").isJsonArray()){
            // The element is turned back into JSON text and then parsed by Gson into an Answer,
            // using the Type from AnswerTypeToken.
            answer = gson.fromJson(String.valueOf(data.getData().getAsJsonArray("answers").get(0)),
                                new AnswerTypeToken().getType());
        }else answer = null;


        if (answer == null) {

            // Either way the dialog closes before the alert. The alert goes to the dialog's
            // context, so that context must be an Activity or the cast fails.
            this.dialog.dismiss();
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showAlert((Activity)this.dialog.context, this.dialog.context.getString(R.string.alert_mode_info), Style.ALERT);

        }else{

            // The parsed answer goes to QuestionsActivity.addAnswer before the dialog closes. The
            // confirmation then shows the server's own message text.
            this.dialog.activity.addAnswer(answer);
            this.dialog.dismiss();
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showAlert((Activity)this.dialog.context, data.getMessage(), Style.CONFIRM);

        }

    }

    @Override
    public void onException(String error, Map<String, Object> params) {
        // A failed send is told, and the ask button is made clickable again to send once more.
        new DialogHelper().showAlert((Activity)this.dialog.context, this.dialog.context.getString(R.string.alert_connection_problem), Style.ALERT);
        this.dialog.askButton.setClickable(true);
    }

    @Override
    public boolean handleError(BaseObject data, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        // The ask button is made clickable again so the question can be sent once more.
        this.dialog.askButton.setClickable(true);
        return false;
    }
}
