package com.torlatro.haha.ui.ad;

import android.view.View;

/**
 * 跳过广告
 */
class FullScreenAdSkipClickListener implements View.OnClickListener {

    final FullScreenAdActivity activity;

    FullScreenAdSkipClickListener(FullScreenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goMain();
    }
}
