/*
 * Builds the two route pager pages: route fragment at 0, passenger route fragment at 1.
 */
package com.torlatro.haha.ui.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.search.passengerRoute.JustLookPassengerRouteFragment;
import com.torlatro.haha.ui.search.passengerRoute.JustLookPassengerRouteFragment_;
import com.torlatro.haha.ui.search.route.JustLookRouteFragment_;

class JustLookPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final JustLookRouteActivity activity;

    JustLookPagerAdapter(JustLookRouteActivity justLookRouteActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = justLookRouteActivity;
    }

    @Override
    public Fragment getItem(int n) {
        BaseFragment baseFragment;
        switch (n) {
            case 0:
                baseFragment = JustLookRouteFragment_.builder().build();
                break;
            case 1: {
                JustLookPassengerRouteFragment passengerFragment = JustLookPassengerRouteFragment_.builder().build();
                baseFragment = passengerFragment;
                // The passenger page gets a switch-role listener that wraps the activity's tabHost
                // as its view.
                passengerFragment.setSwitchRoleListener(new PassengerRouteViewHolder(this, this.activity.tabHost));
                break;
            }
            default:
                // Positions past 1 yield null; getCount keeps the pager to 0 and 1.
                baseFragment = null;
                break;
        }
        return baseFragment;
    }

    // one page per tab
    @Override
    public int getCount() {
        return 2;
    }
}
