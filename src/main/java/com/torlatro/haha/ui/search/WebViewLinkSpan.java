/*
 * Clickable text span that, when tapped, opens the web view activity with a fixed title and the
 * strategy URL from AppConfig.
 */
package com.torlatro.haha.ui.search;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.ui.comm.WebViewActivity_;

class WebViewLinkSpan extends ClickableSpan {
    final SearchActivity activity;

    WebViewLinkSpan(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity_.builder(this.activity).title("\u62fc\u8f66\u653b\u7565").url(AppConfig.STRATEGY_URL).start();
    }
}
