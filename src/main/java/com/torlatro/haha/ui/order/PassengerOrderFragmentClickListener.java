/*
 * On click, removes the fragment's floating view and stores false for the order-help setting in
 * SharedPrefs.SystemConfig.
 */
package com.torlatro.haha.ui.order;

import android.view.View;

import com.torlatro.haha.util.SharedPrefs;

class PassengerOrderFragmentClickListener implements View.OnClickListener {
    final PassengerOrderFragment fragment;

    PassengerOrderFragmentClickListener(PassengerOrderFragment passengerOrderFragment) {
        fragment = passengerOrderFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.removeFloatingView();
        SharedPrefs.SystemConfig.setOrderHelp(false);
    }
}
