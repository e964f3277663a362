package com.torlatro.haha.ui.ad;

/**
 * 全屏广告每秒一次的倒计时
 */
class FullScreenAdCountdownTask implements Runnable {

    final FullScreenAdActivity activity;

    FullScreenAdCountdownTask(FullScreenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tick();
    }
}
