/*
 * Downloads an image from the first URL argument to a fixed temp.jpg on external storage, then
 * hands it to Instagram with the share text and a share URL. onPreExecute shows a loading dialog
 * and creates the folder. doInBackground copies the bytes. onPostExecute dismisses the dialog and
 * starts the share. When Instagram is not installed, its market page opens instead.
 */
package com.drarevo.buseterim.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.ui.LoadingDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class InstagramShareTask extends AsyncTask<String, String, String>
{

	private Context context;
	private String shareText;
	private LoadingDialog progressDialog;

	public InstagramShareTask(Context context, String shareText)
	{
		this.shareText = shareText;
		this.context = context;
		progressDialog = new LoadingDialog(context);

	}

	/**
	 * Streams the response in 1 KB chunks over an 8 KB buffer into the fixed file, overwriting any
	 * earlier download. Any failure is swallowed and the result is null in every path, so the
	 * share step runs even if the file is missing or partial.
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

	public void shareToInstagram() throws FileNotFoundException
	{

		// A launch intent exists only when the Instagram app is installed.
		if (context.getPackageManager().getLaunchIntentForPackage(
				"com.instagram.android") != null)
		{

			Intent insta = new Intent();
			insta.setAction(Intent.ACTION_SEND);
			String filename = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/mirakaya/temp.jpg";

			insta.putExtra(
					Intent.EXTRA_TEXT,
					shareText + " "
							+ context.getString(R.string.instagram_share_url));

			// insertImage copies the downloaded file into the media store and returns a content
			// URI string, which becomes the stream extra.
			insta.putExtra(
					Intent.EXTRA_STREAM,
					Uri.parse(MediaStore.Images.Media.insertImage(
							context.getContentResolver(), filename,
							"Mira Kaya", "Android App")));

			insta.setPackage("com.instagram.android");
			insta.setType("image/jpeg");
			context.startActivity(insta);

		}
		else
		{

			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets this start from a context that may not be an activity.
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			marketIntent.setData(Uri
					.parse("market://details?id=com.instagram.android"));
			context.startActivity(marketIntent);
		}

	}

	/**
	 * Runs on the UI thread through onPostExecute; the result argument is not used.
	 */
	protected void onImageDownloaded(String result)
	{
		progressDialog.dismiss();
		try
		{
			shareToInstagram();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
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
		// The folder must exist before doInBackground writes temp.jpg into it; mkdirs simply
		// returns false if it is already there.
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
