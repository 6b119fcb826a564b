/*
 * Shows one answered question in a dialog with no title bar. The constructor inflates
 * dialog_answer, finds the views and fills them from the given Answer: the photo is loaded from
 * its URL through AQuery, and the name, question and answer texts are set. Tapping the close
 * button dismisses the dialog.
 */
package com.drarevo.buseterim.questionanswer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.questionanswer.Answer;

public class AnswerDialog extends Dialog implements
		View.OnClickListener {

	private AQuery query;
	private Button closeButton;
	private TextView questionView, nameView, answerView;
	private ImageView photoView;
	private Typeface typeface;

	public AnswerDialog( Context context, Answer object) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_answer);
		// A transparent window leaves only the layout to draw the dialog's background.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		query = new AQuery(context);

		questionView = (TextView)findViewById(R.id.question);
		answerView = (TextView)findViewById(R.id.answer);
		nameView = (TextView)findViewById(R.id.name);
		photoView = (ImageView)findViewById(R.id.profile_img);
		closeButton = (Button)findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		// The font path comes from the font string resource, and the font is loaded again for
		// every dialog. Only the question and name views get it.
		typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
		questionView.setTypeface(typeface);
		nameView.setTypeface(typeface);
        // The photo is rounded with round 100 and scaled to width 100. It is cached on disk but
        // not in memory, and default_user is shown if it can't be loaded.
        ImageOptions options = new ImageOptions();
        options.fileCache = true;
        options.memCache = false;
        options.round = 100;
        options.targetWidth = 100;
        options.fallback = R.drawable.default_user;
        options.animation = AQuery.FADE_IN_NETWORK;
		query.id(photoView)
				.image(object.getPhoto_url(), options);
		query.id(nameView).text(object.getFirstname() + " " + object.getLastname());

		// The answer is compared with the four-letter text "null". An answer sent as that text
		// shows the buse_answer string instead, and any other text is shown as it is.
		String answer = object.getAnswer().equals("null") ? context.getString(R.string.buse_answer): object.getAnswer();
		String question =  object.getQuestion();
		query.id(answerView).text(answer);
		query.id(questionView).text(question);

	}
	@Override
	public void onClick(View v) {

		if(v.equals(closeButton))
			this.dismiss();
	}
}
