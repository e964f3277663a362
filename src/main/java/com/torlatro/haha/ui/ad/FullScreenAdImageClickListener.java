package com.torlatro.haha.ui.ad;

import android.view.View;

/**
 * 点击广告图打开广告链接
 */
class FullScreenAdImageClickListener implements View.OnClickListener {

    final FullScreenAdActivity activity;

    FullScreenAdImageClickListener(FullScreenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAd();
    }
}
