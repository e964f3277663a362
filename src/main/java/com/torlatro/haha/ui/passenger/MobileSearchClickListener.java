/*
 * Passes any click on the view it is attached to straight to the fragment's onSearchClick, with no
 * checks of its own.
 */
package com.torlatro.haha.ui.passenger;

import android.view.View;

class MobileSearchClickListener implements View.OnClickListener {
    final TabMobileFragment_ fragment;

    MobileSearchClickListener(TabMobileFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSearchClick();
    }
}
