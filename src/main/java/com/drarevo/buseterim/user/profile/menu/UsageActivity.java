/*
 * Shows a usage-terms page in a WebView, reusing the privacy layout and its WebView id. A
 * WebViewClient keeps every followed link inside the view and dismisses the loading dialog when a
 * page finishes. On a load error it shows the error text both as a toast and in a reused alert
 * dialog.
 */
package com.drarevo.buseterim.user.profile.menu;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.utils.ui.LoadingDialog;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

public class UsageActivity extends BaseActivity {

	private AQuery aQuery;

	public void initFields() {
		aQuery = new AQuery(this);

		typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
	}

	private Typeface typeface;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the privacy layout, so changing activity_privacy or the privacy_wv id affects
		// this screen too.
		setContentView(R.layout.activity_privacy);

		new ToolbarHelper()
				.setup(getApplicationContext(), getSupportActionBar(), getString(R.string.title_usage))
				.apply();

		initFields();

		webView = (WebView) findViewById(R.id.privacy_wv);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);


		// One dialog instance serves every error; each error overwrites its title, message and
		// button.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		loadingDialog = new LoadingDialog(getApplicationContext());

		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

				Toast.makeText(UsageActivity.this, description, Toast.LENGTH_SHORT).show();

				alertDialog.setTitle("Error");
				alertDialog.setMessage(description);
				// Inside the anonymous class this is the WebViewClient, which is what the listener
				// receives.
				alertDialog.setButton("OK", new UsageDialogClickListener(this));
				alertDialog.show();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading here keeps each link inside this WebView.
				view.loadUrl(url);
				return true;
			}
		});

		webView.loadUrl("http://info.example/kullanim");

	}


	LoadingDialog loadingDialog;

}
