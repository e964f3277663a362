/*
 * Loads the web page once, just before the WebView's first draw, when its measured height is
 * known.
 */
package com.torlatro.haha.ui.comm;

import android.view.ViewTreeObserver;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.util.Logger;

class WebViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener{

    final WebViewActivity activity;

    WebViewPreDrawListener(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first keeps later draws from loading the page again.
        activity.webView.getViewTreeObserver().removeOnPreDrawListener(this);
        int height = activity.webView.getHeight();
        float density = HahaApplication.getInstance().getDensity();
        // Pixels are divided by density; for example, 1200 px at density 2.0 gives 600.
        activity.height = (int) (height / density);
        Logger.logDebug("WebViewActivity", "_height:" + height + ":density-->" + density + ",height:" + activity.height);
        activity.webView.loadUrl(WebViewActivity.withHeight(activity, activity.url));
        // Returning false cancels the current drawing pass.
        return false;
    }
}
