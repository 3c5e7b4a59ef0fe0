/*
 * Shows a web page in a WebView. The URL and a header selector both come from the intent extras,
 * and a progress bar stays visible until the page finishes loading.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.utils.GlobalFunctions;

public class WebViewActivity extends Activity {

	ProgressBar pbarwebview;
	TextView TextHeader;
	int settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		pbarwebview = (ProgressBar) findViewById(R.id.pbarwebview);
		TextHeader = (TextView) findViewById(R.id.TextHeader);
		GlobalFunctions.setFont(this, TextHeader);

		// The URL and the settings number are read from the extras under two fixed keys.
		Bundle extras = getIntent().getExtras();
		String url = extras.getString(StringDecryptor
				.decrypt(""));
		settings = extras.getInt(StringDecryptor.decrypt(""));
		// 1, 2 and 3 choose the privacy, terms or help title. Any other value leaves the header
		// text as the layout defines it.
		if (settings == 1) {
			TextHeader.setText(getResources().getString(R.string.privacy));

		} else if (settings == 2) {
			TextHeader
					.setText(getResources().getString(R.string.terms_service));
		} else if (settings == 3) {
			TextHeader.setText(getResources().getString(R.string.help));
		}

		/* Finding The WebView */
		WebView View = (WebView) findViewById(R.id.webView1);
		// Skips the cache so each load fetches the page again, and allows JavaScript on the loaded
		// page.
		View.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		View.getSettings().setJavaScriptEnabled(true);
		View.setFocusable(false);
		View.setFocusableInTouchMode(false);
		View.loadUrl(url);
		// The client is attached right after loadUrl and only hides the progress bar when a page
		// finishes. Every later finished page hides it again.
		View.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				pbarwebview.setVisibility(View.GONE);

			}

		});

	}

}
