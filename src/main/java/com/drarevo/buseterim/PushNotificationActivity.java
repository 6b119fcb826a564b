/*
 * Shows the plain text of a push message, passed by GcmIntentService in the message extra, in the
 * app font at size 20 under a toolbar titled with the app name.
 */
package com.drarevo.buseterim;

import android.graphics.Typeface;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

public class PushNotificationActivity extends BaseActivity
{
	private String message;
	private AQuery query2;
	private Typeface typeface;
	
	/**
	 * Must run after setContentView and after message is read, since it fills R.id.content in the
	 * inflated layout; onCreate keeps that order.
	 */
	public void showMessage()
	{
		query2 = new AQuery(PushNotificationActivity.this);
		
		typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
		query2.id(R.id.content)
                .text(message)
                .typeface(typeface)
                .textSize(20.0F);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_notification);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			message = extras.getString("message");
		}
		
		new ToolbarHelper().setup(this, getSupportActionBar(), getString(R.string.app_name)).apply();
		
		showMessage();

	}
}
