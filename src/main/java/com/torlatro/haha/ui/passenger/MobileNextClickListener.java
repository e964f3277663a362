/*
 * Passes any click on its view straight to the fragment's onNextClick.
 */
package com.torlatro.haha.ui.passenger;

import android.view.View;

class MobileNextClickListener implements View.OnClickListener {
    final TabMobileFragment_ fragment;

    MobileNextClickListener(TabMobileFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onNextClick();
    }
}
