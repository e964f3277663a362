package com.torlatro.haha.ui;

import com.torlatro.haha.model.Ad;
import com.torlatro.haha.ui.ad.FullScreenAdActivity;

/**
 * 启动页停留后打开全屏广告
 */
class ShowAdRunnable implements Runnable {

    final SetUpActivity activity;
    final Ad ad;

    ShowAdRunnable(SetUpActivity activity, Ad ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void run() {
        FullScreenAdActivity.launch(activity, ad);
        activity.finish();
    }
}
