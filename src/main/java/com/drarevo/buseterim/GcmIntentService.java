/*
 * Turns incoming GCM messages into one status-bar notification. onHandleIntent ignores empty
 * extras and non-message types. showNotification picks the screen to open from the payload keys:
 * follow pushes go to the follow list (through MainActivity) or to a profile, post pushes go to
 * MainActivity with the post id and type, and plain messages go to PushNotificationActivity. The
 * wakeful intent is released after handling, whatever the message type.
 */
package com.drarevo.buseterim;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.user.profile.ProfileActivity;

public class GcmIntentService extends IntentService
{
	private NotificationManager notificationManager;
	public GcmIntentService()
	{
		super("GcmIntentService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent)
	{
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging
				.getInstance(GcmIntentService.this);
		String messageType = gcm.getMessageType(intent);
		// Only non-empty extras of the plain message type build a notification; other GCM message
		// types are dropped here.
		if (!extras.isEmpty())
		{
			if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType))
			{
				showNotification(extras);
			}
		}
		// Releases the wake lock that the wakeful receiver held while this intent was delivered,
		// even when no notification was shown.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	private void showNotification(Bundle extras)
	{
		Intent notificationIntent;
		String message;
		if (extras != null)
		{
			message = extras
					.getString("message");
			// Either id key marks a social push, which also calls set_notification(true) on
			// UserData before the target screen is chosen.
			if (extras
					.containsKey("post_id")
					|| extras
							.containsKey("user_id"))
			{
				new UserData(GcmIntentService.this)
						.set_notification(true);				
				if (extras.getString(
						"push_type", "")
						.equals(
								"follow"))
				{
					// Among follow pushes, type follow_want opens MainActivity with follow=3,
					// which MainActivity forwards to FollowListActivty; any other follow type
					// opens the sender's profile by user_id.
					if (extras
							.getString(
									"type", "")
							.equals(
									"follow_want"))
					{
						notificationIntent = new Intent(GcmIntentService.this,
								MainActivity.class);
						notificationIntent.putExtra("follow", 3);
					}
					else
					{
						String user_id = extras.getString("user_id");						
						notificationIntent = new Intent(GcmIntentService.this,
								ProfileActivity.class);
						notificationIntent.putExtra(
								ProfileActivity.PROFILE_ID_EXTRA, user_id);
					}
				}
				else
				{
					// Post pushes carry id, type and notification=true; MainActivity opens
					// DetailActivity from id and type.
					notificationIntent = new Intent(GcmIntentService.this,
							MainActivity.class);
					notificationIntent.putExtra("id", extras.getString("post_id"));
					notificationIntent.putExtra("type", extras.getString("type"));
					notificationIntent.putExtra("notification", true);
				}
			}
			else
			{
				notificationIntent = new Intent(GcmIntentService.this,
						PushNotificationActivity.class);
				notificationIntent.putExtra(
						"message",
						message);
			}
		}
		else
		{
			// Without extras the notification opens MainActivity and shows an empty text.
			notificationIntent 	   = new Intent(GcmIntentService.this,MainActivity.class);
			message 			   = "";
		}
		
		
		// SINGLE_TOP is kept and the branch below adds its flag to it.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}
		else
		{
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent, so a tap
		// delivers the newest extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("MiraOnTheGO")
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setContentText(message);

		builder.setAutoCancel(true);
		builder.setPriority(NotificationCompat.PRIORITY_MAX);
		builder.setSound(RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		builder.setContentIntent(pendingIntent);

		Notification notification = builder.build();
		// A fixed id means each new push replaces the previous notification instead of stacking
		// beside it.
		int id = 1;
		notificationManager.notify(id, notification);
	}
	
}
