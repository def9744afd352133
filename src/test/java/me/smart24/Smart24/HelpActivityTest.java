/*
 * Robolectric test that opens the help screen from the menu. It checks that the WebView loaded the
 * bundled help page and that the asset exists and mentions 24. It also checks that the installed
 * HelpWebViewClient handles a link itself and loads it in the same view.
 */
package me.smart24.Smart24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
	@Test
	public void showsThePageAndKeepsLinksInTheView() throws Exception {
		MainActivity main = MainActivityTest.launch();
		main.findViewById(R.id.help).performClick();
		HelpActivity activity = Robolectric.buildActivity(HelpActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// HelpActivity sets the WebView as its whole content, so it is the first child of the
		// content frame.
		ViewGroup content = activity.findViewById(android.R.id.content);
		WebView view = (WebView) content.getChildAt(0);
		assertEquals("file:///android_asset/help.html", shadowOf(view).getLastLoadedUrl());
		try (InputStream page = activity.getAssets().open("help.html")) {
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("24"));
		}

		WebViewClient client = shadowOf(view).getWebViewClient();
		assertTrue(client instanceof HelpWebViewClient);
		// A true return means the client handled the URL itself; the last loaded URL then shows it
		// went to this same WebView.
		assertTrue(client.shouldOverrideUrlLoading(view, "file:///android_asset/other.html"));
		assertEquals("file:///android_asset/other.html", shadowOf(view).getLastLoadedUrl());
	}
}
