package com.drarevo.buseterim.common.comments;

import android.os.Bundle;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.common.comments.fragment.CommentsFragment;

public class CommentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first so R.id.container is in the view hierarchy before it is
		// referenced below. A re-created activity keeps the fragment restored for it.
		setContentView(R.layout.activity_comment);

		if (savedInstanceState == null) {
			getSupportFragmentManager()
			.beginTransaction()
			.add(R.id.container, new CommentsFragment())
			.commit();
		}
	}
}
