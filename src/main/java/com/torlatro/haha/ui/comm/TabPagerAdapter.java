/*
 * Serves the two pages of a TwoTabFragment. Each page is created lazily with createFragment and
 * cached in the fragment's map by position.
 */
package com.torlatro.haha.ui.comm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final TwoTabFragment fragment;
    TabPagerAdapter(TwoTabFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment frag = fragment.fragments.get(i);
        // Through the cache, refreshCurrent, onEventMainThread and cacheData reach the same
        // instance the pager shows; onCreateView seeds it with restored pages.
        if (frag == null) {
            frag = fragment.createFragment(i);
            fragment.fragments.put(i, frag);
        }
        return frag;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
