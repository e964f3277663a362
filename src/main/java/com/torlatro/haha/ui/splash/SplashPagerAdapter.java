/*
 * Feeds the splash ViewPager one SplashPageFragment_ per background, four in all, and gives each
 * one its index through the builder.
 */
package com.torlatro.haha.ui.splash;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class SplashPagerAdapter extends FragmentPagerAdapter {

    final SplashActivity activity;

    SplashPagerAdapter(final SplashActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // a page is normally built once and then reused.
        SplashPageFragment_.SplashPageBuilder builder = SplashPageFragment_.builder();
        builder.withPosition(position);
        return builder.build();
    }

    @Override
    public int getCount() {
        return SplashPageFragment.PAGE_BACKGROUNDS.length;
    }
}
