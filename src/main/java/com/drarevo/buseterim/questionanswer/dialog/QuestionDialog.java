/*
 * Lets the user stored in UserData write a question in a dialog with no title bar, which shows
 * that user's name and photo. Tapping ask disables the button and checks the text length. It then
 * posts the module id, the question and the user id through AskQuestionTask. That task later
 * closes the dialog or re-enables the button through the package-private fields askButton, context
 * and activity. A QuestionTextWatcher built with this dialog listens to the input field, and
 * counterView is package-visible as well.
 */
package com.drarevo.buseterim.questionanswer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.questionanswer.QuestionsActivity;
import com.drarevo.buseterim.user.login.object.UserData;

import java.util.HashMap;
import java.util.Map;

public class QuestionDialog extends Dialog implements
		View.OnClickListener {

	private AQuery query;
	private Button closeButton;
    ImageButton askButton;
	private TextView nameView;
	private ImageView photoView;
	private UserData userData;
    private Typeface typeface;
    TextView counterView;

    private EditText inputEdit;
    private String moduleId;
    Context context;
    QuestionsActivity activity;
    private Map<String,Object> params;
    /**
     * The watcher is created with this while the fields are being set up. It is attached to
     * inputEdit only at the end of the constructor, once the views have been found.
     */
    private final TextWatcher textWatcher = new QuestionTextWatcher(this);

	    /**
	     * context is later cast to Activity for the request and for alerts, so it must be an
	     * Activity. activity is the screen that receives the new answer.
	     */
	    public QuestionDialog( QuestionsActivity activity, Context context, String moduleId) {
		super(context);
            this.context = context;
            this.activity = activity;
            this.moduleId = moduleId;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_question);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		query = new AQuery(context);
		// UserData is built from the context and supplies both the header (photo and name) and the
		// user_id sent with each question.
		userData = new UserData(context);

        askButton = (ImageButton)findViewById(R.id.ask);
        askButton.setOnClickListener(this);
        counterView = (TextView)findViewById(R.id.counter);
		nameView = (TextView)findViewById(R.id.name);
		photoView = (ImageView)findViewById(R.id.profile_img);
		inputEdit = (EditText)findViewById(R.id.editText1);
		closeButton = (Button)findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        counterView.setTypeface(typeface);
		nameView.setTypeface(typeface);
		ImageOptions options = new ImageOptions();
		options.fileCache = true;
		options.memCache = false;
		options.round = 100;
		options.targetWidth = 100;
		options.fallback = R.drawable.default_user;
		options.animation = AQuery.FADE_IN_NETWORK;
		query.id(photoView)
				.image(userData.getPhoto_url(), options);
		query.id(nameView).text(userData.getFirstname()+ " "+userData.getLastname());

        inputEdit.addTextChangedListener(textWatcher);
	}

    private void sendQuestion(String inputQuestion){

        // params is a new map on each send, so a request never carries values from an earlier
        // question.
        params = new HashMap<String,Object>();
        params.put("modul_id", moduleId);
        params.put("question", inputQuestion);
        params.put("user_id", userData.getUserId());
        // The request goes to base_url followed by api_post_send_question, with the three values
        // as params and an empty extra-params map.
        new AskQuestionTask(this, (Activity)context).prepare(
                context.getString(R.string.base_url) +
                        context.getString(R.string.api_post_send_question), params, new HashMap<String, Object>()).send();
    }
	@Override
	public void onClick(View v) {

		if(v.equals(closeButton))
			this.dismiss();
        else if(v.equals(askButton)){
            // Disabling the button before the length check stops a second send while the first
            // request runs. It is re-enabled here when the text is too short, and on a failed send.
            askButton.setClickable(false);
            // check length of text
            if (inputEdit.getText().length() > 14){

                sendQuestion(inputEdit.getText().toString());
            }else {
                Toast.makeText(context, context.getString(R.string.alert_max_question_chat), Toast.LENGTH_SHORT).show();
                askButton.setClickable(true);
            }
        }
	}
}
