/*
 * A countdown whose ticks do nothing; when it finishes it resets the main activity's back-press
 * count to zero and clears the activity's exit timer reference.
 */
package com.torlatro.haha.ui;

import android.os.CountDownTimer;

class ExitCountDownTimer extends CountDownTimer {
    final MainActivity activity;

    ExitCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.backPressCount = 0;
        activity.exitTimer = null;
    }
}
