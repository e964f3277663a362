/*
 * Syncs the activity's tab host to the pager's selected page.
 */
package com.torlatro.haha.ui.search;

import android.support.v4.view.ViewPager;

class JustLookPageListener extends ViewPager.SimpleOnPageChangeListener {
    final JustLookRouteActivity activity;

    JustLookPageListener(JustLookRouteActivity justLookRouteActivity) {
        this.activity = justLookRouteActivity;
    }

    @Override
    public void onPageSelected(int n) {
        // The tab listener sets currentIndex before moving the pager, so its echo arrives equal
        // and stops here.
        if (this.activity.currentIndex != n) {
            this.activity.currentIndex = n;
            this.activity.tabHost.setCurrentTab(this.activity.currentIndex);
        }
    }
}
