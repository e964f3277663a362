/*
 * Moves the ViewPager when a tab is picked: "tab_left" maps to page 0, and any other id maps to
 * page 1.
 */
package com.torlatro.haha.ui.comm;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener{

    final TwoTabFragment fragment;

    TabChangeListener(TwoTabFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(String tabId) {
        int tab;
        if("tab_left".equals(tabId)){
            tab = 0;
        }else{
            tab = 1;
        }
        // The check stops a loop, because TabPageChangeListener stores the position in currentTab
        // before it moves the tab host.
        if (fragment.currentTab != tab) {
            fragment.currentTab = tab;
            fragment.pager.setCurrentItem(fragment.currentTab);
        }
    }
}
