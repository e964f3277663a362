/*
 * Click listener that calls switchToPassenger on the MeFragment_ passed to its constructor.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class MeFragmentSwitchPassengerClickListener implements android.view.View.OnClickListener {

    final MeFragment_ fragment;

    MeFragmentSwitchPassengerClickListener(MeFragment_ meFragment) {
        fragment = meFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.switchToPassenger();
    }
}
