/*
 * Downloads the image from the first URL argument into the same temp.jpg path that
 * InstagramShareTask uses, then offers it to Twitter through a chooser with shortened text. The
 * background download matches InstagramShareTask: errors are swallowed and the post step runs
 * regardless. After the dialog is dismissed, buildTweetText trims the text and the tw_share_url
 * string is appended. A failure while sharing shows an alert through DialogHelper.
 */
package com.drarevo.buseterim.share;

import de.keyboardsurfer.android.widget.crouton.Style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Parcelable;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ui.LoadingDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class TwitterShareTask extends AsyncTask<String, String, String>
{

	private Context context;
	private String shareText;
	private LoadingDialog progressDialog;

	public TwitterShareTask(Context context, String shareText)
	{
		this.shareText = shareText;
		this.context = context;
		progressDialog = new LoadingDialog(context);
	}

	/**
	 * Trims text to fit a 70-character budget that reserves room for a leading space plus the url.
	 * With url "" the reserve is 1 and usableLength is 68: a 100-character text becomes its first
	 * 65 characters plus "..." (68), then two spaces are added, giving 70; a text of 68 or fewer
	 * is kept whole.
	 */
	private String buildTweetText(String text, String url)
	{
		url = " " + url;
		String tweet = "";

		int tweetLength = 70;
		int usableLength = tweetLength - url.length() - 1;
		if (text.length() > usableLength)
		{
			text = text.substring(0, usableLength - 3) + "...";
			tweet = text + " " + url;
		}
		else
		{
			tweet = text + " " + url;
		}

		return tweet;
	}

	private void shareToTwitter(String message)
	{
		try
		{
			File image = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/mirakaya/temp.jpg");

			List<Intent> twLikeIntents = new ArrayList<Intent>();
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			// Lists every activity that accepts image/jpeg ACTION_SEND, then keeps only those
			// whose package or class name contains com.twitter.android, each carrying the text and
			// a file URI to the image.
			List<ResolveInfo> resInfos = context.getPackageManager()
					.queryIntentActivities(shareIntent, 0);
			if (!resInfos.isEmpty())
			{
				for (ResolveInfo info : resInfos)
				{
					Intent twitterIntent = new Intent(
							Intent.ACTION_SEND);
					twitterIntent.setType("image/jpeg");
					if (info.activityInfo.packageName.toLowerCase().contains(
							"com.twitter.android")
							|| info.activityInfo.name.toLowerCase().contains(
									"com.twitter.android"))
					{
						twitterIntent.putExtra(
								Intent.EXTRA_SUBJECT,
								"MiraKaya");
						twitterIntent
								.putExtra(Intent.EXTRA_TEXT,
										message);

						twitterIntent.putExtra(Intent.EXTRA_STREAM,
								Uri.fromFile(image));
						twitterIntent.setPackage(info.activityInfo.packageName);
						twLikeIntents.add(twitterIntent);
					}
				}
				// The first match becomes the chooser's target and the rest become extra initial
				// intents. With no match, remove(0) throws and the catch shows the alert.
				Intent chooserIntent = Intent.createChooser(
						twLikeIntents.remove(0), "Select app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						twLikeIntents.toArray(new Parcelable[] {}));
				context.startActivity(chooserIntent);
			}
		}
		catch (Exception e)
		{
			new DialogHelper().showAlert(
					(Activity) context,
					"L\u00fctfen bir Twitter uygulamas\u0131 y\u00fckleyiniz",
					Style.ALERT);
		}
	}

	/**
	 * Same copy as in InstagramShareTask: 1 KB chunks into the fixed temp.jpg, with failures
	 * swallowed and null returned in every path.
	 */
	protected String downloadImage(String... aurl)
	{
		int count;
		try
		{

			URL url = new URL(aurl[0]);
			URLConnection conexion = url.openConnection();
			conexion.connect();
			int lenghtOfFile = conexion.getContentLength();

			InputStream input = new BufferedInputStream(url.openStream(), 8192);
			OutputStream output = new FileOutputStream(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/mirakaya/temp.jpg");
			byte data[] = new byte[1024];
			long total = 0;
			while ((count = input.read(data)) != -1)
			{
				total += count;

				output.write(data, 0, count);
			}

			output.flush();

			output.close();
			input.close();
		}
		catch (Exception e)
		{
		}
		return null;
	}

	protected void updateProgress(String... progress)
	{

	}

	protected void onImageDownloaded(String result)
	{
		progressDialog.dismiss();
		// The empty url makes buildTweetText reserve only a space, and the share URL string is
		// appended after the trimmed text.
		shareToTwitter(buildTweetText(shareText, "") + " "
				+ context.getString(R.string.tw_share_url));
	}

	@Override
	protected String doInBackground(String... params)
	{
		return downloadImage(params);
	}

	@Override
	protected void onPostExecute(String output)
	{
		onImageDownloaded(output);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		progressDialog.show();
		File newFolder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/mirakaya/");
		newFolder.mkdirs();
	}

	@Override
	protected void onProgressUpdate(String... text)
	{
		updateProgress(text);
	}

}
