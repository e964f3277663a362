/*
 * On click, removes MeFragment's floating view and then stores false through
 * SharedPrefs.SystemConfig.setMeHelp, so both the view and the stored setting change together.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

import com.torlatro.haha.util.SharedPrefs;

class MeFragmentRefreshClickListener implements View.OnClickListener {
    final MeFragment fragment;

    MeFragmentRefreshClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.removeFloatingView();
        SharedPrefs.SystemConfig.setMeHelp(false);
    }
}
