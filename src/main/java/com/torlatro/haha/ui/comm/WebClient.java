package com.torlatro.haha.ui.comm;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebClient extends WebViewClient {

    final WebViewActivity activity;

    WebClient(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.showLoading(false);
    }

    @Override
    public void onPageStarted( WebView view, String url, Bitmap favicon ){
        super.onPageStarted(view, url, favicon);
        activity.showLoading(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
