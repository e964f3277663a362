/*
 * Shows a titled web page. Once the WebView is bound, initTipView sets the title and getPageName
 * enables JavaScript. getPageName also installs WebClient and a one-shot pre-draw listener that
 * loads url with the view's height appended. Back walks the page history first.
 */
package com.torlatro.haha.ui.comm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.torlatro.haha.util.Logger;

public class WebViewActivity extends BaseActionBarActivity {

	WebView webView;
	String url;
	String title;
	int height;

	// Lets the pre-draw listener build the URL to load
	static String withHeight(WebViewActivity activity, String url) {
		return activity.appendHeight(url);
	}

	/**
	 * For example, height 600 and "page?x=1" give "page?x=1&height=600"; with height 0, only the
	 * separator is added.
	 */
	private String appendHeight(String url) {
		String appendHeight = "";
		if (height > 0) {
			appendHeight = "height=" + height;
		}
		if (url.contains("?")) {
			url = url + "&" + appendHeight;
		} else {
			url = url + "?" + appendHeight;
		}
		Logger.logDebug("WebViewActivity", "url:" + url);
		return url;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void getPageName() {
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new WebClient(this));
		webView.getViewTreeObserver().addOnPreDrawListener(new WebViewPreDrawListener(this));
	}

	@Override
	protected boolean shouldBlockBack() {
		// Returns true when the WebView went back a page, which consumes the back press.
		boolean canGoBack = webView.canGoBack();
		if (canGoBack) {
			webView.goBack();
		} else {
			return super.shouldBlockBack();
		}
		return canGoBack;
	}

	void initTipView() {
		setTitle(title);
		getPageName();
	}

	void showLoading(boolean loading) {
		setProgressBarIndeterminateVisibility(loading);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this precedes super.onCreate
		// and the subclass's setContentView.
		getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
	}

}
