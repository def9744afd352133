/*
 * Loads each requested link in the same WebView and returns true, so the system never hands the
 * link elsewhere.
 */
package me.smart24.Smart24;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {
    final HelpActivity activity;

    HelpWebViewClient(HelpActivity helpActivity) {
        activity = helpActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //在webview中打开网页
        view.loadUrl(url);
        return true;
    }
};
