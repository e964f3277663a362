/*
 * Click handler for the driver order help overlay: a tap removes the fragment's floating view and
 * clears the order-help flag in SharedPrefs.SystemConfig.
 */
package com.torlatro.haha.ui.order;

import android.view.View;

import com.torlatro.haha.util.SharedPrefs;

class DriverOrderClickListener implements View.OnClickListener {
    final DriverOrderFragment fragment;

    DriverOrderClickListener(DriverOrderFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.removeFloatingView();
        SharedPrefs.SystemConfig.setOrderHelp(false);
    }
}
