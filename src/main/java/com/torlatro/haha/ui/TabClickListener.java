/*
 * Handles tab clicks in the main activity. The order tab opens login when the user is not logged
 * in; any other click highlights the tab and shows the fragment for the clicked view's id.
 */
package com.torlatro.haha.ui;

import android.view.View;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

class TabClickListener implements View.OnClickListener {
    final MainActivity activity;

    TabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentTab = v.getId();
        if (currentTab == R.id.tabOrder && !SharedPrefs.OwnUserConfig.isLoggedIn()) {
            LoginActivity_.intent(activity).start();
        } else {
            activity.highlightTab(currentTab);
            activity.showFragment(currentTab);
        }
    }
}
