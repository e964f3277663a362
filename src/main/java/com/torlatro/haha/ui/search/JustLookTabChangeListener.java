/*
 * Moves the activity's pager to match the tab host when the selected tab changes.
 */
package com.torlatro.haha.ui.search;

import android.widget.TabHost;

class JustLookTabChangeListener implements TabHost.OnTabChangeListener {
    final JustLookRouteActivity activity;

    JustLookTabChangeListener(JustLookRouteActivity justLookRouteActivity) {
        this.activity = justLookRouteActivity;
    }

    @Override
    public void onTabChanged(String string) {
        // Tag tab_left maps to page 0; any other tag, including null, maps to page 1.
        int n = "tab_left".equals(string) ? 0 : 1;
        if (this.activity.currentIndex != n) {
            this.activity.currentIndex = n;
            this.activity.pager.setCurrentItem(this.activity.currentIndex);
        }
    }
}
