package com.drarevo.buseterim.questionanswer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.a.f;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.questionanswer.Answer;

/**
 * Read-only dialog showing one answered question with the asker's name and photo. It closes only
 * through its close button.
 */
public class AnswerDialog extends Dialog implements
		android.view.View.OnClickListener {

	private com.androidquery.a_2 query;
	private Button closeButton;
	private TextView questionView, nameView, answerView;
	private ImageView photoView;
	private Typeface typeface;

	public AnswerDialog( Context context, Answer object) {
		super(context);

		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_answer);
		// Color 0 is fully transparent, so only the layout draws the dialog's background.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		query = new com.androidquery.a_2(context);

		questionView = (TextView)findViewById(R.id.question);
		answerView = (TextView)findViewById(R.id.answer);
		nameView = (TextView)findViewById(R.id.name);
		photoView = (ImageView)findViewById(R.id.profile_img);
		closeButton = (Button)findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
		questionView.setTypeface(typeface);
		nameView.setTypeface(typeface);
        f options = new f();
        options.b = true;
        options.a = false;
        options.i = 100;
        options.e = 100;
        options.f = R.drawable.default_user;
        options.g = -2;
		((com.androidquery.a_2)query.a(photoView))
				.a(object.getPhoto_url(), options);
		((com.androidquery.a_2)query.a(nameView)).a((CharSequence) (object.getFirstname() + " " + object.getLastname()));

		// The literal string "null" counts as no answer yet, and the R.string.buse_answer text is
		// shown instead. getAnswer() must not be null here, since equals is called on it.
		String answer = object.getAnswer().equals("null") ? context.getString(R.string.buse_answer): object.getAnswer();
		String question =  object.getQuestion();
		((com.androidquery.a_2)query.a(answerView)).a((CharSequence) answer);
		((com.androidquery.a_2)query.a(questionView)).a((CharSequence) question);

	}
	@Override
	public void onClick(View v) {

		if(v.equals(closeButton))
			this.dismiss();
	}
}
