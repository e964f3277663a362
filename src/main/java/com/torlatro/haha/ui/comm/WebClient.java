/*
 * Drives the web screen's spinner from page-load events and keeps every link inside the same
 * WebView. Reaching the payment callback address ends the screen with RESULT_OK.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlatro.haha.config.AppConfig;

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
        // 易宝支付完成后跳到回调地址：返回支付成功
        if (url != null && url.startsWith(AppConfig.YEEPAY_CALLBACK_URL)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        activity.showLoading(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading tells the WebView the app handled the URL itself, so no
        // external browser opens.
        view.loadUrl(url);
        return true;
    }
}
