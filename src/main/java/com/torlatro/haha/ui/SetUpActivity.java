/*
 * Entry activity that chooses the first screen: the splash screen if it is due, the role chooser
 * if no role is saved, a full-screen ad if one is available, otherwise the main activity. When the
 * task-terminate flag is set, the flag is cleared and the next screen starts after a 2000 ms delay
 * through a posted runnable. Otherwise the target starts at once, with this activity's extras, and
 * this activity finishes. The start and stop callbacks report to the NBS state monitor.
 */
package com.torlatro.haha.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Ad;
import com.torlatro.haha.ui.ad.FullScreenAdActivity;
import com.torlatro.haha.ui.home.SwitchHomeActivity_;
import com.torlatro.haha.ui.splash.SplashActivity_;
import com.torlatro.haha.util.SharedPrefs;

@NBSInstrumented
public class SetUpActivity extends Activity {

    private void goToMain() {
        if (SharedPrefs.SystemConfig.isTaskTerminate()) {
            SharedPrefs.SystemConfig.setTaskTerminate(false);
            startActivityWithIcon(R.drawable.ic_launcher, MainActivity.class);
        } else {
            startActivityAndFinish(MainActivity.class);
        }
    }

    /**
     * In the delayed branch the ad and this activity are handed to ShowAdRunnable, and this method
     * does not call finish itself.
     */
    private void showFullScreenAd(final Ad fullScreenAd) {
        if (SharedPrefs.SystemConfig.isTaskTerminate()) {
            SharedPrefs.SystemConfig.setTaskTerminate(false);
            new Handler().postDelayed(new ShowAdRunnable(this, fullScreenAd), 2000);
        } else {
            FullScreenAdActivity.launch(this, fullScreenAd);
            finish();
        }
    }

    private void startActivityAndFinish(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Extras from the launching intent are copied only when present, so data sent to this
        // entry point reaches the next screen.
        if (getIntent().getExtras() != null)
            intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    /**
     * Uses a fixed 2000 ms delay.
     */
    public void startActivityWithIcon(int icon, Class<?> cls) {
        startActivityWithIconDelayed(icon, cls, 2000);
    }

    public void startActivityWithIconDelayed(int icon, final Class<?> cls, long delayMilis) {
        new Handler().postDelayed(new StartActivityRunnable(this, cls), delayMilis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash check comes first and clears the task-terminate flag without reading it.
        if (SharedPrefs.SystemConfig.isShowSplash()) {
            SharedPrefs.SystemConfig.setTaskTerminate(false);
            startActivityAndFinish(SplashActivity_.class);
        } else if (!SharedPrefs.SystemConfig.hasRole()) {
            if (SharedPrefs.SystemConfig.isTaskTerminate()) {
                SharedPrefs.SystemConfig.setTaskTerminate(false);
                startActivityWithIcon(R.drawable.ic_launcher, SwitchHomeActivity_.class);
            } else {
                startActivityAndFinish(SwitchHomeActivity_.class);
            }
        } else {
            // The ad lookup runs only once a role exists, and a null ad falls through to the main
            // activity.
            Ad fullScreenAd = Ad.getFullScreenAd(this);
            if (fullScreenAd != null) {
                showFullScreenAd(fullScreenAd);
            } else {
                goToMain();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        NBSApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped();
    }
}
