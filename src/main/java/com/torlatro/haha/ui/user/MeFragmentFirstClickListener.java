/*
 * Click handler that calls openDiscount on the held MeFragment_ each time its view is clicked.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class MeFragmentFirstClickListener implements View.OnClickListener {
    final MeFragment_ fragment;

    MeFragmentFirstClickListener(MeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openDiscount();
    }
}
