package me.smart24.Smart24;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the rules from the app's assets; links open in the same view.
 */
public final class HelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView view = new WebView(this);
		view.setWebViewClient(new HelpWebViewClient(this));
		setContentView(view);
		view.loadUrl("file:///android_asset/help.html");
	}
}
