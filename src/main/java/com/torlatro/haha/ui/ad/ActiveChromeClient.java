package com.torlatro.haha.ui.ad;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 活动页的标题取网页标题
 */
class ActiveChromeClient extends WebChromeClient {

    final ActiveActivity activity;

    ActiveChromeClient(ActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.onPageTitle(title);
    }
}
