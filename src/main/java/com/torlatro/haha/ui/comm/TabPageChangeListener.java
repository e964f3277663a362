/*
 * On each page change, refreshes the new page with false and moves the tab host to match.
 */
package com.torlatro.haha.ui.comm;

import android.support.v4.view.ViewPager;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final TwoTabFragment fragment;

    TabPageChangeListener(TwoTabFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        TwoTabFragment.refreshCurrentPage(fragment, false);
        // This is skipped when the change came from TabChangeListener, which already stored the
        // position in currentTab.
        if (fragment.currentTab != position) {
            fragment.currentTab = position;
            fragment.tabHost.setCurrentTab(fragment.currentTab);
        }
    }
}
