/*
 * Clickable text span that, when tapped, opens the in-app web page for the passenger insurance
 * agreement, using the agreement URL from AppConfig.
 */
package com.torlatro.haha.ui.trade;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.ui.comm.WebViewActivity_;

class AgreementSpan extends ClickableSpan {
    final TradeVerifyActivity activity;

    AgreementSpan(final TradeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View widget) {
        WebViewActivity_.builder(activity).title("中国人寿乘客保险参保协议")
                .url(AppConfig.PRE_AGREEMENT_URL).start();
    }
}
