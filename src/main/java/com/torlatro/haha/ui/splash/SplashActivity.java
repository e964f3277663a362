/*
 * Hosts the splash pager. initPager gives the ViewPager a SplashPagerAdapter that uses the support
 * fragment manager. onStart and onStop each report the change to the NBSApplicationStateMonitor
 * singleton after the framework callback has run.
 */
package com.torlatro.haha.ui.splash;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SplashActivity extends FragmentActivity {

    ViewPager pager;

    /**
     * Needs pager to be bound already; the subclass calls this right after looking the pager up.
     */
    void initPager() {
        pager.setAdapter(new SplashPagerAdapter(this, getSupportFragmentManager()));
    }

    @Override
    protected void onStart() {
        super.onStart();
		/* (begin) NBS */
		NBSApplicationStateMonitor.getInstance().activityStarted();
		/* (end) */
	}

    @Override
    protected void onStop() {
        super.onStop();
		/* (begin) NBS */
		NBSApplicationStateMonitor.getInstance().activityStopped();
		/* (end) */
	}
}
